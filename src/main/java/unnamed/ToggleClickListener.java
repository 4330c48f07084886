/*
 * Click handler that leaves the gesture screen for login by calling navigateToLogin with false;
 * UnlockPatternCallback makes the same call with true after five failures.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

public final class ToggleClickListener implements View.OnClickListener {
	
	private UnlockGesturePasswordActivity activity;
	public ToggleClickListener(UnlockGesturePasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UnlockGesturePasswordActivity.navigateToLogin(activity, false);
	}
	
}
