/*
 * A click listener that calls the activity's onBackPressed, so the screen's own back handling,
 * overrides included, runs.
 */
package unnamed;

import android.view.View;

import com.sollalia.base.BaseFragmentActivity;

/**
 * The title bar's back arrow acts as the back key.
 */
public final class BackClickListener implements View.OnClickListener {
	private BaseFragmentActivity activity;

	public BackClickListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
