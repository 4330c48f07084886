/*
 * Starts the bank-card recognition screen for result when the action is performed, so its result
 * returns to the real-name authentication activity's onActivityResult under request code 101.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.ui.homepage.RealNameAuthenticationActivity;

import exocr.bankcard.CardRecoActivity;

public final class BankCardScanListener implements PasswordToggleAction {

    private RealNameAuthenticationActivity activity;

    public BankCardScanListener(RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        //去识别
        Intent intent = new Intent(activity, CardRecoActivity.class);
        activity.startActivityForResult(intent, 101);
    }

}
