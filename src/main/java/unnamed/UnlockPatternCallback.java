/*
 * Checks each pattern drawn on the unlock screen against the stored gesture by hashing it and
 * comparing the hash with the bytes of the gesture file held by the application's cacheManager. On
 * a match the app is marked unlocked; it then either turns gestures off and returns RESULT_OK to a
 * settings caller, or logs in by token. On a mismatch failures are counted, the chances left are
 * shown, and five failures send the user to login. Each detection also keeps a copy of the pattern
 * and schedules the indicator clear.
 */
package unnamed;

import android.app.Activity;

import com.sollalia.DRApplication;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;
import com.sollalia.ui.settings.SettingsPageActivity;
import com.sollalia.ui.widget.lockPatternView.LockPatternView.DisplayMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UnlockPatternCallback implements GesturePatternListener {
	
	private UnlockGesturePasswordActivity activity;
	
	public UnlockPatternCallback(UnlockGesturePasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onPatternStart() {
		// Pending delayed clears are cancelled so they cannot erase a pattern partway through
		// drawing.
		UnlockGesturePasswordActivity.getLockPatternView(activity).removeCallbacks(UnlockGesturePasswordActivity.getClearPatternRunnable(activity));
		UnlockGesturePasswordActivity.getIndicatorView(activity).removeCallbacks(UnlockGesturePasswordActivity.getClearIndicatorRunnable(activity));
	}

	@Override
	public final void onPatternCleared() {
		UnlockGesturePasswordActivity.getLockPatternView(activity).removeCallbacks(UnlockGesturePasswordActivity.getClearPatternRunnable(activity));
		UnlockGesturePasswordActivity.getIndicatorView(activity).removeCallbacks(UnlockGesturePasswordActivity.getClearIndicatorRunnable(activity));
	}

	@Override
	public final void onPatternDetected(List<PatternCell> pattern) {
		if (pattern == null) {
			return;
		}
		try {
			GesturePasswordStore store = DRApplication.getInstance().cacheManager;
			byte[] savedPattern = store.readFile(store.gestureFile);
			// 未保存手势密码时视为不匹配
			boolean matched = savedPattern.length > 0 && Arrays.equals(savedPattern,
					store.hashPattern(pattern));
			if (matched) {
				UnlockGesturePasswordActivity.getLockPatternView(activity).setDisplayMode(DisplayMode.Correct);
				DRApplication.gesturePattern = pattern;
				AppUtils.markUnlocked(activity);
				AppUtils.markUnlocked(activity);
				// The caller's simple class name picks the branch: when the caller is settings, a
				// correct gesture turns the gesture lock off instead of continuing into the app.
				if (SettingsPageActivity.class.getSimpleName().equals(
						UnlockGesturePasswordActivity.getFromActivity(activity))) {
					AppUtils.clearGesturePassword();
					ServiceContext.getInstance().setUseGesture(false);
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else {
					UnlockGesturePasswordActivity.loginByToken(activity);
				}
			} else {
				UnlockGesturePasswordActivity.getLockPatternView(activity).setDisplayMode(DisplayMode.Wrong);
				// A pattern shorter than four cells only shows a prompt and does not count as a
				// failure.
				if (pattern.size() >= 4) {
					UnlockGesturePasswordActivity.incrementFailCount(activity);
					// Example: after the third failure 5 − 3 = 2 chances remain; after the fifth,
					// 0 remain and a toast is shown as well.
					int availableChances = 5
							- UnlockGesturePasswordActivity.getFailCount(activity);
					if (availableChances >= 0) {
						if (availableChances == 0) {
							AppUtils.showToast(activity, 2131493560, new Object[0]);
						}
						UnlockGesturePasswordActivity.getStatusView(activity)
								.setText(activity.getString(2131493567,availableChances));// 显示错误信息
						UnlockGesturePasswordActivity.getStatusView(activity).setTextColor(-0x10000);
						UnlockGesturePasswordActivity.getStatusView(activity).startAnimation(UnlockGesturePasswordActivity.getShakeAnimation(activity));// 显示抖动动画
					}
				} else {
					UnlockGesturePasswordActivity.showPromptMessage(activity,activity.getString(2131493565));
				}
				// This check also runs after a short pattern, so a count that already reached five
				// still redirects.
				if (UnlockGesturePasswordActivity.getFailCount(activity) >= 5) {
					UnlockGesturePasswordActivity.navigateToLogin(activity, true);
				} else {
					// The wrong pattern stays visible for two seconds before it is cleared.
					UnlockGesturePasswordActivity.getLockPatternView(activity).postDelayed(UnlockGesturePasswordActivity.getClearPatternRunnable(activity),2000L);
				}
			}
			activity.pattern = new ArrayList<PatternCell>(pattern);// 保存上一次的绘图信息
			UnlockGesturePasswordActivity.getIndicatorView(activity).postDelayed(UnlockGesturePasswordActivity.getClearIndicatorRunnable(activity),2000L);
		
		} catch (Exception e) {
			// Any failure while reading or comparing is only logged, and the views stay in
			// whatever state they had reached.
			AppUtils.logError(UnlockGesturePasswordActivity.class.getSimpleName(), e);
		}
	}

	@Override
	public final void onPatternComplete(List<PatternCell> pattern) {
		// Each completed pattern is copied onto the indicator view.
		UnlockGesturePasswordActivity.getIndicatorView(activity).setPattern(pattern);
	}

}
