/*
 * Reads the "available" extra of each intent it receives and shows a short toast when that extra
 * is false and the owning screen has window focus.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;

/**
 * Tells the user when the network goes away; only the activity in front tells.
 */
public final class ActivityNetworkReceiver extends BroadcastReceiver
{
	private final BaseFragmentActivity activity;

	public ActivityNetworkReceiver(BaseFragmentActivity activity, byte unused)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// A missing extra defaults to true, so only an explicit false can show the toast.
		if (!intent.getBooleanExtra("available", true) && activity.hasWindowFocus()) {
			AppUtils.showToast(activity, R.string.noInternetConnectivity);
		}
	}
}
