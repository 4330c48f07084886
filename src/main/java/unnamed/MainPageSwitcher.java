/*
 * Switches the main screen between its home and personal pages when a page name is selected, and
 * moves the tab indicator to match.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.main.MainActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.main.MainPages;

public final class MainPageSwitcher implements PageSelectListener {

    private MainActivity activity;

    public MainPageSwitcher(MainActivity activity) {
        this.activity = activity;
    }

    public final void onPageSelected(String pageName) {
        if (pageName != null) {
            // valueOf needs the exact name of an enum constant; any other name throws
            // IllegalArgumentException.
            MainPages page = MainPages.valueOf(pageName);
            if (page != null) {
                if (page == MainPages.HomePage) {
                    MainActivity.getIndicator(activity).setIndicator(0);
                    activity.showPage(page);
                } else if (page == MainPages.PersonalPage) {
                    // A signed-out user is sent to the login activity instead, and the indicator
                    // and visible page stay as they were. Page names other than HomePage and
                    // PersonalPage are ignored.
                    if (!ServiceContext.getInstance().isLoggedIn()) {
                        final Intent intent = new Intent(activity, AccountLoginActivity.class);
                        activity.startActivity(intent);
                    } else {
                        MainActivity.getIndicator(activity).setIndicator(1);
                        activity.showPage(page);
                    }
                }
            }
        }
    }
}
