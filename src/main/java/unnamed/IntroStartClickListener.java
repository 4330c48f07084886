/*
 * Marks the intro as seen by storing yes under loadIntroPageOnce in the initialStatus preferences.
 * It then clears the web cookie store, opens MainActivity from the active intro activity and
 * finishes that activity. WelcomeRunnable reads the same key later.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.sollalia.DRApplication;
import com.sollalia.main.MainActivity;
import com.sollalia.ui.main.IntroductionActivity;
import com.sollalia.ui.main.IntroductionFragment;

public final class IntroStartClickListener implements View.OnClickListener {
	public IntroStartClickListener(IntroductionFragment introductionFragment) {}

	@Override
	public final void onClick(View v) {
		SharedPreferences prefs = DRApplication.getInstance().getSharedPreferences("initialStatus", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("loadIntroPageOnce", "yes");
		// commit writes synchronously, so the flag is on disk before the screen changes.
		editor.commit();
		WebCookieStore.getInstance().clear();
		Intent intent = new Intent(IntroductionActivity.getActiveActivity(), MainActivity.class);
		IntroductionActivity.getActiveActivity().startActivity(intent);
		IntroductionActivity.getActiveActivity().finish();
	}
}
