/*
 * Static helpers: two methods forward a page name to the analytics agent, and the drawer lookup
 * compares horizontal gravities after resolving START and END for the layout's direction.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Page tracking for analytics, and finding a DrawerLayout's drawer by its gravity.
 */
public final class MiscUtils
{
	/**
	 * Forwards the name unchanged to the analytics agent; onPageEnd does the same for the end of
	 * the page.
	 */
	public static void onPageStart(String pageName)
	{
		MobclickAgent.onPageStart(pageName);
	}

	public static void onPageEnd(String pageName)
	{
		MobclickAgent.onPageEnd(pageName);
	}

	/** The drawer child whose gravity, resolved for the layout direction, is the given one. */
	public static View findDrawer(DrawerLayout layout, int gravity)
	{
		// Masking keeps only the horizontal bits, so Gravity.START in a left-to-right layout
		// resolves to LEFT and matches a child declared with LEFT.
		int wanted = Gravity.getAbsoluteGravity(gravity, layout.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			int childGravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
			// The first child whose horizontal gravity matches wins; later children are not looked
			// at.
			if ((Gravity.getAbsoluteGravity(childGravity, layout.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == wanted) {
				return child;
			}
		}
		// Null when no child's resolved horizontal gravity matches.
		return null;
	}

	public static String gravityToString(int gravity)
	{
		// These are bit tests, so START, which carries LEFT's bits, also reports LEFT, while
		// CENTER (0x11) matches neither and prints as "11".
		if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
			return "LEFT";
		}
		if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
			return "RIGHT";
		}
		return Integer.toHexString(gravity);
	}
}
