/*
 * Pager adapter that shows subclass-supplied fragments as pages and keeps them in the fragment
 * manager under a tag built from the container id and position. instantiateItem and destroyItem
 * add, reattach or detach fragments in one shared transaction, which finishUpdate commits and runs
 * at once. setPrimaryItem moves menu visibility and the user-visible hint to the current page.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

public abstract class TabFragmentPagerAdapter extends PagerAdapter {
	private final FragmentManager fragmentManager;
	private FragmentTransaction currentTransaction = null;
	private Fragment currentFragment = null;

	public TabFragmentPagerAdapter(FragmentManager fm) {
		fragmentManager = fm;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		if (currentTransaction == null)
			currentTransaction = fragmentManager.beginTransaction();

		// The position doubles as the item id, so a position always maps to the same tagged
		// fragment; for example, container id 7 and position 2 give "android:switcher:7:2".
		final long itemId = position;

		// Do we already have this fragment?
		String name = makeFragmentTag(container.getId(), itemId);
		Fragment fragment = fragmentManager.findFragmentByTag(name);
		if (fragment != null) {
			currentTransaction.attach(fragment);
		} else {
			// getItem is only asked for a fragment when no fragment with this tag exists yet.
			fragment = getItem(position);
			currentTransaction.add(container.getId(), fragment,
					makeFragmentTag(container.getId(), itemId));
		}
		// Pages other than the current one start hidden, so only setPrimaryItem turns a fragment's
		// menu and hint on.
		if (fragment != currentFragment) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}

		return fragment;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		if (currentTransaction == null)
			currentTransaction = fragmentManager.beginTransaction();

		// Detaching rather than removing keeps the fragment in the manager, so a later
		// instantiateItem can reattach it by tag.
		currentTransaction.detach((Fragment) object);
	}

	@Override
	public final void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != currentFragment) {
			if (currentFragment != null) {
				currentFragment.setMenuVisibility(false);
				currentFragment.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentFragment = fragment;
		}
	}

	@Override
	public final void finishUpdate(ViewGroup container) {
		if (currentTransaction != null) {
			currentTransaction.commit();
			currentTransaction = null;
			// executePendingTransactions runs the commit now instead of later.
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	public abstract Fragment getItem(int index);

	private static String makeFragmentTag(int viewId, long id) {
		return "android:switcher:" + viewId + ":" + id;
	}
}
