/*
 * Every default method hands the intent to the next spelling until handleIntent, so a screen's
 * override catches calls made through any earlier spelling.
 */
package unnamed;

import android.content.Intent;

/**
 * Told of the account broadcasts a screen registered for (login, logout, balance, profile,
 * invest, redeem); the receiver calls onReceive. Screens spell this one method several ways, so
 * each spelling hands on to the next and a screen overrides the one it uses.
 */
public interface ApiResponseCallback {
	default void onReceive(Intent intent) {
		onLoginStateChanged(intent);
	}

	default void onLoginStateChanged(Intent intent) {
		onBalanceUpdate(intent);
	}

	default void onBalanceUpdate(Intent intent) {
		onBroadcastReceived(intent);
	}

	default void onBroadcastReceived(Intent intent) {
		onIntentReceived(intent);
	}

	default void onIntentReceived(Intent intent) {
		handleIntent(intent);
	}

	/**
	 * The chain ends here with nothing done, so a screen that overrides no spelling ignores the
	 * broadcast.
	 */
	default void handleIntent(Intent intent) {
	}
}
