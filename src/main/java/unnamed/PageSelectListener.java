/*
 * A callback that receives the name of the page that has just been selected.
 */
package unnamed;

public interface PageSelectListener {
	void onPageSelected(String pageName);
}
