/*
 * Scroller that scales every scroll's duration by speedScale. The default 1.0 keeps the requested
 * time, and 2.0 turns a 250 ms scroll into 500 ms; the product is truncated to int.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.sollalia.ui.widget.slidingnews.CustomViewPager;

public final class ViewPagerScroller extends Scroller {
    public double speedScale = 1.0d;

    public ViewPagerScroller(CustomViewPager customViewPager, Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (((double) duration) * this.speedScale));
    }
}
