/*
 * Runnable meant for posting after layout; it calls syncState on the drawer helper that the
 * activity holds.
 */
package unnamed;

import com.sollalia.base.BaseDrawerFragmentActivity;

/**
 * Brings the drawer indicator in line with the drawer's state once the layout is attached.
 */
public final class DrawerSyncTask implements Runnable
{
	private final BaseDrawerFragmentActivity activity;

	public DrawerSyncTask(BaseDrawerFragmentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		BaseDrawerFragmentActivity.getDrawerHelper(activity).syncState();
	}
}
