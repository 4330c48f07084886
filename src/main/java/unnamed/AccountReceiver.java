/*
 * Sends each received intent to the callbacks in the map of weak references that
 * BaseFragmentActivity.getFragmentCallbacks returns for the given activity, skipping any whose
 * target has been collected. It iterates over a copy of the map's values, so a callback that
 * registers or unregisters while handling the intent does not disturb the loop.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollalia.base.BaseFragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * Hands the account broadcasts (login, logout, balance, profile, invest events) to every
 * callback still registered with the activity.
 */
public final class AccountReceiver extends BroadcastReceiver
{
	private final BaseFragmentActivity activity;

	public AccountReceiver(BaseFragmentActivity activity, byte unused)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		Map<Object, WeakReference<ApiResponseCallback>> callbacks = BaseFragmentActivity.getFragmentCallbacks(activity);
		for (WeakReference<ApiResponseCallback> reference : new ArrayList<WeakReference<ApiResponseCallback>>(callbacks.values())) {
			ApiResponseCallback callback = reference.get();
			if (callback != null) {
				callback.onReceive(intent);
			}
		}
	}
}
