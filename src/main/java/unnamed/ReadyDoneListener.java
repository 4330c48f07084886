/*
 * Four default methods chain into an empty openRedeemHistory, so an implementer that overrides
 * none of them makes a tap do nothing.
 */
package unnamed;

/**
 * Run by a tap on the activity's right title text. Implementers name the action in one of these
 * forms; each form passes on to the next, so the one an implementer overrides is the one that runs.
 */
public interface ReadyDoneListener {
	default void onReadyDone() {
		onReady();
	}

	default void onReady() {
		onShowIllustrate();
	}

	default void onShowIllustrate() {
		openRedeemHistory();
	}

	default void openRedeemHistory() {
	}
}
