/*
 * Broadcast receiver tied to one fragment. When the broadcast's "available" extra is true and the
 * fragment's loading helper records a failed load, it shows the progress view and requests a load.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollalia.base.BaseFragment;

/**
 * When the network comes back, a fragment whose load failed loads again.
 */
public final class FragmentNetworkReceiver extends BroadcastReceiver
{
	private final BaseFragment fragment;

	public FragmentNetworkReceiver(BaseFragment fragment, byte unused)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// A missing extra counts as unavailable, and a fragment whose last load succeeded is left
		// alone.
		if (intent.getBooleanExtra("available", false) && fragment.loadingHelper.needsLoad()) {
			fragment.showProgress();
			fragment.requestLoad(true);
		}
	}
}
