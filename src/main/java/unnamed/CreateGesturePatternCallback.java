/*
 * Runs the two-step creation of a gesture password on CreateGesturePasswordActivity. Every new or
 * cleared drawing cancels the pending reset runnables, and each completed pattern is copied to the
 * indicator. In Introduction or ChoiceTooShort, a pattern of four or more cells is copied into
 * chosenPattern and the stage becomes NeedToConfirm. In NeedToConfirm or ConfirmWrong, the next
 * drawing must equal that copy to be saved; otherwise the choice is dropped and entry starts over.
 */
package unnamed;

import com.sollalia.ui.gesturelock.CreateGesturePasswordActivity;
import com.sollalia.ui.gesturelock.CreateGesturePasswordActivity.Stage;

import java.util.ArrayList;
import java.util.List;

public final class CreateGesturePatternCallback implements GesturePatternListener {
	
	private CreateGesturePasswordActivity activity;
	public CreateGesturePatternCallback(CreateGesturePasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onPatternStart() {
		// Cancelling the queued resets stops a delayed clear from wiping the pattern now being
		// drawn.
		CreateGesturePasswordActivity.getLockPatternView(activity).removeCallbacks(CreateGesturePasswordActivity.getResetPatternRunnable(activity));
		CreateGesturePasswordActivity.getIndicatorView(activity).removeCallbacks(CreateGesturePasswordActivity.getResetIndicatorRunnable(activity));
		activity.headerView.setText(2131492958);
	}

	@Override
	public final void onPatternCleared() {
		CreateGesturePasswordActivity.getLockPatternView(activity).removeCallbacks(CreateGesturePasswordActivity.getResetPatternRunnable(activity));
		CreateGesturePasswordActivity.getIndicatorView(activity).removeCallbacks(CreateGesturePasswordActivity.getResetIndicatorRunnable(activity));		
	}

	@Override
	public final void onPatternDetected(List<PatternCell> pattern) {
		if (pattern == null) {
			return;
		}
		if (CreateGesturePasswordActivity.getStage(activity) == Stage.NeedToConfirm || CreateGesturePasswordActivity.getStage(activity) == Stage.ConfirmWrong) {
			if (activity.chosenPattern == null)
				throw new IllegalStateException(
						"null chosen pattern in stage 'need to confirm");
			if (activity.chosenPattern.equals(pattern)) {
				CreateGesturePasswordActivity.saveGesturePassword(activity);
			} else {
				// ConfirmWrong is applied through updateStage. The stage is then set to
				// Introduction with chosenPattern cleared, so the next drawing goes through the
				// first-choice branch.
				CreateGesturePasswordActivity.updateStage(activity, Stage.ConfirmWrong);
				activity.chosenPattern = null;
				CreateGesturePasswordActivity.setStage(activity, Stage.Introduction);
			}
		} else if (CreateGesturePasswordActivity.getStage(activity) == Stage.Introduction
				|| CreateGesturePasswordActivity.getStage(activity) == Stage.ChoiceTooShort) {
			// Example: a three-cell pattern gives ChoiceTooShort and stores nothing, and the next
			// drawing is again judged as a first choice.
			if (pattern.size() < 4) {
				CreateGesturePasswordActivity.updateStage(activity, Stage.ChoiceTooShort);
			} else {
				// The pattern is copied, so later changes to the caller's list cannot alter the
				// stored choice.
				activity.chosenPattern = new ArrayList<PatternCell>(pattern);
				CreateGesturePasswordActivity.updateStage(activity, Stage.NeedToConfirm);
			}
		} else {
			throw new IllegalStateException("Unexpected stage "
					+ CreateGesturePasswordActivity.getStage(activity) + " when entering the pattern.");
		}
	}

	@Override
	public final void onPatternComplete(List<PatternCell> pattern) {
		CreateGesturePasswordActivity.getIndicatorView(activity).setPattern(pattern);
	}
	
}
