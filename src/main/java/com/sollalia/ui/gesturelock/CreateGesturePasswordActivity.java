/*
 * Lets the user set a gesture unlock pattern by drawing it once and then again to confirm, and
 * stores it. Each Stage holds a header string and whether drawing is allowed, and updateStage
 * applies a stage to the header, the lock view and the indicator. CreateGesturePatternCallback and
 * the two reset runnables are built in the constructor and reach private state through the static
 * accessors, which move between stages and set chosenPattern. saveGesturePassword then stores the
 * pattern and token through the application's cacheManager and leaves the screen. The stage and
 * the first pattern survive activity recreation through the saved-instance bundle.
 */
package com.sollalia.ui.gesturelock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.widget.GestureIndicatorPreView;
import com.sollalia.ui.widget.lockPatternView.LockPatternView;
import com.sollalia.ui.widget.lockPatternView.LockPatternView.DisplayMode;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CreateGesturePatternCallback;
import unnamed.GesturePasswordHintTask;
import unnamed.GesturePasswordResetTask;
import unnamed.GesturePasswordStore;
import unnamed.GesturePatternListener;
import unnamed.PatternCell;

/**
 * This class is the activity for create gesture password.
 */
public class CreateGesturePasswordActivity extends BaseFragmentActivity
		implements View.OnClickListener {

	/**
	 * Possible stages of the create UI.
	 */
	public enum Stage {
		/**
		 * Introduction - waiting for the user to draw their pattern for the first
		 * time.
		 */
		Introduction(R.string.tip_draw_gesture_hint, -1, true),
		/**
		 * The user has seen the demo animation
		 */
		HelpScreen(R.string.tip_draw_gesture, -1, false),
		/**
		 * The user has entered a gesture that is too short. This is an
		 * <i>error</i> state.
		 */
		ChoiceTooShort(R.string.tip_draw_gesture_too_short, -1, true),
		/**
		 * The user has drawn a gesture. It's long enough, but we don't know if
		 * they can remember it.
		 */
		FirstChoiceValid(2131492956, -1, false),
		/**
		 * The user has drawn a sufficiently long gesture the first time, now
		 * they need to confirm.
		 */
		NeedToConfirm(R.string.tip_draw_gesture_again, -1, true),
		/**
		 * The user drew a gesture, but it doesn't match their first gesture.
		 * This is an <i>error</i> state.
		 */
		ConfirmWrong(R.string.tip_gesture_not_match, -1, true);

		/**
		 * @param headerMessage
		 *            The (major) message shown to the user.
		 * @param footerMessage
		 *            The footer message
		 * @param patternEnabled
		 *            Whether the pattern widget is enabled.
		 */
		Stage(int headerMessage, int footerMessage, boolean patternEnabled) {
			this.headerMessage = headerMessage;
			this.footerMessage = footerMessage;
			this.patternEnabled = patternEnabled;
		}

		/**
		 * footerMessage is -1 for every stage and is not read anywhere in this class.
		 */
		final int headerMessage;
		final int footerMessage;
		final boolean patternEnabled;
	}

	/**
	 * Five cells filled in initContent and played as an animation when the HelpScreen stage is
	 * entered.
	 */
	private final List<PatternCell>     demoPattern = new ArrayList<PatternCell>();
	private GestureIndicatorPreView indicatorView;
	/**
	 * Null until a first valid pattern is drawn; public so the pattern callback can set it, and it
	 * is both what gets saved and what onSaveInstanceState keeps.
	 */
	public List<PatternCell> chosenPattern = null;
	public TextView          headerView;
	private LockPatternView  lockPatternView;
	private Button           resetButton;
	private Stage            stage          = Stage.Introduction;
	private String           token;
	private Toast            toast;
	private Runnable         resetPatternRunnable;
	private Runnable         resetIndicatorRunnable;
	private GesturePatternListener patternListener;

	/**
	 * The runnables and listener capture this activity before any view exists, so they must not
	 * run before initContent has assigned the views.
	 */
	public CreateGesturePasswordActivity() {
		resetPatternRunnable = new GesturePasswordHintTask(this);
		resetIndicatorRunnable = new GesturePasswordResetTask(this);
		patternListener = new CreateGesturePatternCallback(this);
	}

	public static LockPatternView getLockPatternView(CreateGesturePasswordActivity activity) {
		return activity.lockPatternView;
	}

	public static void changeStage(CreateGesturePasswordActivity activity, Stage newStage) {
		activity.updateStage(newStage);
	}

	/**
	 * Changes only the field and does not refresh the header or the lock view, unlike changeStage.
	 */
	public static Stage setStage(CreateGesturePasswordActivity activity, Stage newStage) {
		activity.stage = newStage;
		return newStage;
	}

	public static GestureIndicatorPreView getIndicatorView(CreateGesturePasswordActivity activity) {
		return activity.indicatorView;
	}

	public static Runnable getResetPatternRunnable(CreateGesturePasswordActivity activity) {
		return activity.resetPatternRunnable;
	}

	public static Runnable getResetIndicatorRunnable(CreateGesturePasswordActivity activity) {
		return activity.resetIndicatorRunnable;
	}

	public static Stage getStage(CreateGesturePasswordActivity activity) {
		return activity.stage;
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.gesture_password_create;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		demoPattern.add(PatternCell.of(0, 0));
		demoPattern.add(PatternCell.of(0, 1));
		demoPattern.add(PatternCell.of(1, 1));
		demoPattern.add(PatternCell.of(2, 1));
		demoPattern.add(PatternCell.of(2, 2));

		lockPatternView = ((LockPatternView) findViewById(R.id.create_lockPattern));
		headerView = ((TextView) findViewById(R.id.create_headerText));

		lockPatternView.setOnPatternListener(patternListener);
		// 开启触动反馈
		lockPatternView.setTactileFeedbackEnabled(true);

		resetButton = (Button) findViewById(R.id.ButtonResetPattern);
		resetButton.setOnClickListener(this);
		setTitle(R.string.settings_gesture);
		token = getIntent().getStringExtra("token");
		indicatorView = (GestureIndicatorPreView) findViewById(R.id.create_indicator);
		// After a rotation, the stage and first pattern that onSaveInstanceState kept carry on.
		if (savedInstanceState != null) {
			String pattern = savedInstanceState.getString("chosenPattern");
			if (pattern != null) chosenPattern = GesturePasswordStore.stringToPattern(pattern);
			// The stage is restored by its ordinal index into Stage.values(), so reordering or
			// removing enum constants changes which stage a saved state comes back as; for example
			// NeedToConfirm is saved as 4.
			updateStage(Stage.values()[savedInstanceState.getInt("uiStage")]);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("uiStage", stage.ordinal());
		if (chosenPattern != null) {
			outState.putString("chosenPattern",
					GesturePasswordStore.patternToString(chosenPattern));
		}
	}

	/**
	 * 随着状态改变标题显示
	 * 
	 * @param newStage
	 */
	private void updateStage(Stage newStage) {
		// The field is set first because the switch below reads stage rather than newStage.
		stage = newStage;
		if (newStage == Stage.ChoiceTooShort) {
			// The ChoiceTooShort header is a format string, and it is filled with the number 4.
			headerView.setText(getResources().getString(newStage.headerMessage, 4));
		} else {
			headerView.setText(newStage.headerMessage);
		}
		if (newStage.patternEnabled) {
			lockPatternView.inputEnabled = true;
		} else {
			lockPatternView.inputEnabled = false;
		}
		// Resetting to Correct first clears a Wrong mode left over from an earlier error stage;
		// the two error cases set Wrong again below.
		lockPatternView.setDisplayMode(DisplayMode.Correct);

		switch (stage) {
			case Introduction:
				lockPatternView.clearPattern();
				break;
			case HelpScreen:
				lockPatternView.setPattern(DisplayMode.Animate, demoPattern);
				break;
			case ChoiceTooShort:
				lockPatternView.setDisplayMode(DisplayMode.Wrong);
				scheduleReset();
				break;
			case FirstChoiceValid:
				break;
			case NeedToConfirm:
				lockPatternView.clearPattern();
				indicatorView.clearPattern();
				break;
			case ConfirmWrong:
				lockPatternView.setDisplayMode(DisplayMode.Wrong);
				scheduleReset();
				break;
			default:
				break;
		}
	}

	/**
	 * Removing each runnable before posting it means repeated errors within 2000 ms restart a
	 * single delay instead of queuing several resets.
	 */
	private void scheduleReset() {
		lockPatternView.removeCallbacks(resetPatternRunnable);
		lockPatternView.postDelayed(resetPatternRunnable, 2000L);
		indicatorView.removeCallbacks(resetIndicatorRunnable);
		indicatorView.postDelayed(resetIndicatorRunnable, 2000L);
	}

	/**
	 * A NoSuchAlgorithmException from saveGesture is only logged and the method goes on. Any
	 * exception from saveToken shows a toast and leaves the screen early, so the global pattern
	 * and the use-gesture flag are left unchanged. setResult(RESULT_OK) runs before saveToken, so
	 * the result is already OK when that early exit happens.
	 */
	public static void saveGesturePassword(
			final CreateGesturePasswordActivity activity) {
		try {
			DRApplication.getInstance().cacheManager.saveGesture(activity.chosenPattern);
			AppUtils.markUnlocked(activity);
		} catch (NoSuchAlgorithmException e) {
			AppUtils.logError(CreateGesturePasswordActivity.class.getSimpleName(),
					e);
		}
		try {
			activity.setResult(Activity.RESULT_OK);
			DRApplication.getInstance().cacheManager.saveToken(activity.token,
					activity.chosenPattern);
		} catch (Exception ex) {
			final String text = activity.getString(R.string.tip_pattern_change_err);
			// One Toast instance is reused, so a repeated error replaces the shown text rather
			// than queuing a new toast.
			if (null == activity.toast) {
				activity.toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
			} else {
				activity.toast.setText(text);
			}
			activity.toast.show();
			// When ServiceContext reports that the main activity already exists, back returns to
			// it; otherwise the main activity is opened.
			if (ServiceContext.inMainActivity) {
				activity.onBackPressed();
			} else {
				AppUtils.openMainActivity(activity);
			}
			return;
		}
		// Reached only after both saves, so the in-memory pattern and the flag match what was
		// stored.
		DRApplication.gesturePattern = activity.chosenPattern;
		ServiceContext.getInstance();
		ServiceContext.setUseGesture(true);
		if (ServiceContext.inMainActivity) {
			activity.onBackPressed();
		} else {
			AppUtils.openMainActivity(activity);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ButtonResetPattern:
				// Clear current pattern and start over
				lockPatternView.clearPattern();
				lockPatternView.setDisplayMode(DisplayMode.Correct);
				updateStage(Stage.Introduction);
				// The reset button is hidden after a restart.
				resetButton.setVisibility(View.GONE);
				break;
			default:
				break;
		}

	}

	/**
	 * Same effect as changeStage.
	 */
	public static void updateStage(CreateGesturePasswordActivity activity, Stage newStage) {
		changeStage(activity, newStage);
	}
}
