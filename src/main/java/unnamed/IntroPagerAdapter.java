/*
 * Supplies the intro pager with one IntroductionFragment per entry of
 * IntroductionActivity.pageImages, created fresh by position; the activity argument is not stored.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sollalia.ui.main.IntroductionActivity;
import com.sollalia.ui.main.IntroductionFragment;

public final class IntroPagerAdapter extends TabFragmentPagerAdapter {
	public IntroPagerAdapter(IntroductionActivity activity, FragmentManager fragmentHost) {
		super(fragmentHost);
	}

	@Override
	public final int getCount() {
		// The page count follows the image array length, so the count and the fragments' positions
		// stay in step.
		return IntroductionActivity.pageImages.length;
	}

	@Override
	public final Fragment getItem(int position) {
		return IntroductionFragment.newInstance(position);
	}
}
