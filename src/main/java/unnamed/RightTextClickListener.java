/*
 * Looks up the activity's readyListener on every tap, so a listener set after construction is
 * still used.
 */
package unnamed;

import android.view.View;

import com.sollalia.base.BaseFragmentActivity;

/**
 * A tap on the title bar's right text goes to the activity's ReadyDoneListener, when it has one.
 */
public final class RightTextClickListener implements View.OnClickListener {
	private BaseFragmentActivity activity;

	public RightTextClickListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// With no listener set, the tap does nothing.
		if (activity.readyListener != null) {
			activity.readyListener.onReadyDone();
		}
	}
}
