/*
 * Supplies the banner ViewPager with a single full-size image page. The fragment is kept for its
 * activity context. Each page is a NetImageView that fills its parent, crops to center and shows a
 * packaged drawable. It is added to the container and also returned as the page's key.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollalia.common.widget.NetImageView;
import com.sollalia.net.api.content.GetNewsAndBannersContentBanners;
import com.sollalia.ui.homepage.BannerFragment;

public final class BannerPagerAdapter extends PagerAdapter {

	private BannerFragment fragment;
	public BannerPagerAdapter(final BannerFragment fragment, GetNewsAndBannersContentBanners banners[]){
		this.fragment = fragment;
	}
	@Override
	public final int getCount() {
		// With a count of one, the pager only ever asks for position 0.
		return 1;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, final int position) {
		final NetImageView imageView = new NetImageView(fragment.getActivity());
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 0);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Auto-loading is turned off, and the image comes from a local resource set on the next
		// line.
		imageView.setAutoLoad(false);
		imageView.setImageResource(2130837569);
		
		container.addView(imageView);
		return imageView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by the view itself, which matches what instantiateItem returns.
		return view == object;
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		((ImageView) object).setImageBitmap(null);
		// The bitmap was cleared just before this, so the detached view no longer holds the image.
		container.removeView((View) object);
	}
	
}
