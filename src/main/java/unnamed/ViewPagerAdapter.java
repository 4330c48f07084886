/*
 * PagerAdapter over a fixed list of prebuilt views: each page is the view at its position, added
 * to the ViewPager when instantiated and removed when destroyed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sollalia.ui.homepage.HomepageFragment;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {
    // 界面列表
    private List<View> views = null;
    public ViewPagerAdapter (HomepageFragment homepageFragment, List views){
        // The same list object is kept, so the page count follows its current size.
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(final View container, final int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity matching works because instantiateItem returns the page view itself as the page
        // key.
        return arg0 == arg1;
    }
}
