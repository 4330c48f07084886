/*
 * Advances a banner ViewPager one page every five seconds and pauses while the pager is being
 * scrolled. As a page-change listener it records in enabled whether the pager is at rest. As a
 * Runnable it moves to the next item when enabled, then reposts the fragment's page listener on
 * the fragment's handler, so the cycle repeats.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.sollalia.ui.homepage.BannerFragment;

public final class BannerAutoScrollListener implements ViewPager.OnPageChangeListener , Runnable {

	private BannerFragment fragment;
	private boolean enabled;
	private BannerAutoScrollListener(BannerFragment fragment){
		this.fragment = fragment;
		this.enabled = true;
	}

	public BannerAutoScrollListener(BannerFragment fragment, byte unused){
		this(fragment);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// State 0 is the idle state; dragging or settling turns auto-advance off until the pager
		// comes to rest again.
		if (state == 0) {
			enabled = true;
		} else {
			enabled = false;
		}
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	
	}

	@Override
	public final void onPageSelected(int position) {
	
	}

	@Override
	public final void run() {
		if (enabled) {
			BannerFragment.getBannerPager(fragment).setCurrentItem(BannerFragment.getBannerPager(fragment).getCurrentItem() + 1);
		}
		// The repost happens even when disabled, so the loop keeps ticking and advances again on
		// the first run after scrolling stops.
		BannerFragment.getHandler(fragment).postDelayed(BannerFragment.getPageListener(fragment), 5000);
	}

}
