/*
 * Click handler that only dismisses the homepage fragment's loading dialog, with no follow-up
 * action such as buying.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.homepage.HomepageFragment;

public final class DismissDialogClickListener implements View.OnClickListener {

    private HomepageFragment homepageFragment;

    public DismissDialogClickListener(HomepageFragment homepageFragment) {
        this.homepageFragment = homepageFragment;
    }

    @Override
    public void onClick(View v) {
        HomepageFragment.getLoadingDialog(homepageFragment).dismiss();
    }

}
