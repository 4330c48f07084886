/*
 * Five default methods form a chain that ends in an empty perform(), so an implementer that
 * overrides none of them gets no action.
 */
package unnamed;

/**
 * Run by a tap on a MyEditText's right drawable. Implementers name the action in one of these
 * forms; each form passes on to the next, so the one an implementer overrides is the one that runs.
 */
public interface PasswordToggleAction {
	/**
	 * Callers enter the chain here; overriding an earlier link stops the later links from running.
	 */
	default void onDrawableRightClick() {
		togglePasswordVisibility();
	}

	default void togglePasswordVisibility() {
		onToggleVisibility();
	}

	default void onToggleVisibility() {
		toggle();
	}

	default void toggle() {
		perform();
	}

	default void perform() {
	}
}
