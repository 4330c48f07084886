package unnamed;

import android.support.v4.view.PagerAdapter;

/**
 * The support library's PagerAdapter under the name its subclasses use.
 */
public abstract class PagerAdapterBase extends PagerAdapter {
}
