package unnamed;

import android.support.v4.view.ViewPager;

/**
 * ViewPager.OnPageChangeListener under the name its implementers use.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
