/*
 * Opens the ID-card capture screen for result with the "ShouldFront" extra set to true; the result
 * comes back to the authentication activity's onActivityResult under request code 100.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.ui.homepage.RealNameAuthenticationActivity;

import exocr.idcard.CaptureActivity;

public final class CaptureStartListener implements PasswordToggleAction {

    private RealNameAuthenticationActivity activity;

    public CaptureStartListener(RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        //去识别
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("ShouldFront", true);
        activity.startActivityForResult(intent, 100);
    }
}
