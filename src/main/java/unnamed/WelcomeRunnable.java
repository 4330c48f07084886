/*
 * Chooses the screen that follows the welcome screen. It shows the intro when
 * AppUtils.shouldShowIntro accepts the stored flag. Otherwise it opens the gesture unlock screen
 * if a gesture is set, or else MainActivity. The cookie store is cleared first and again before
 * MainActivity.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;

import com.sollalia.DRApplication;
import com.sollalia.main.MainActivity;
import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;
import com.sollalia.ui.main.IntroductionActivity;
import com.sollalia.ui.main.WelcomeActivity;

public final class WelcomeRunnable implements Runnable {
	private WelcomeActivity activity;
	
	public WelcomeRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		WebCookieStore.getInstance().clear();
		// Same preferences file and key that IntroStartClickListener writes when the intro is
		// finished.
		SharedPreferences prefs = DRApplication.getInstance().getSharedPreferences("initialStatus", 0);
		// A missing key means the intro has not been seen; it stores yes once it has.
		String welcomeStatus = prefs.getString("loadIntroPageOnce", "no");
		if(AppUtils.shouldShowIntro(welcomeStatus)){
			Intent intent = new Intent(activity, IntroductionActivity.class);
			activity.startActivity(intent);
		}else{
			DRApplication.getInstance();
			if(GesturePasswordStore.hasGestureSet()){
				AppUtils.launchActivity(activity, UnlockGesturePasswordActivity.class);
			}else{
				WebCookieStore.getInstance().clear();
				Intent intent = new Intent(activity,MainActivity.class);
				activity.startActivity(intent);
			}
		}
		// finish runs after whichever screen was started, so Back does not return to the welcome
		// screen.
		activity.finish();
	}
}
