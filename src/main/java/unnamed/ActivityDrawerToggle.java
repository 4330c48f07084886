/*
 * Both drawer callbacks run the DrawerToggle behaviour first and then call invalidateOptionsMenu
 * on the owning drawer activity, which makes the platform prepare that activity's options menu
 * again after every open or close. The owner is kept in its own field, apart from the Activity
 * handed to the superclass.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.sollalia.base.BaseDrawerFragmentActivity;

/**
 * The drawer toggle of a drawer activity: opening or closing the drawer rebuilds its options menu.
 */
public final class ActivityDrawerToggle extends DrawerToggle
{
	private final BaseDrawerFragmentActivity owner;

	public ActivityDrawerToggle(BaseDrawerFragmentActivity owner, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes)
	{
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.owner = owner;
	}

	@Override
	public void onDrawerOpened(View drawerView)
	{
		super.onDrawerOpened(drawerView);
		owner.invalidateOptionsMenu();
	}

	@Override
	public void onDrawerClosed(View drawerView)
	{
		super.onDrawerClosed(drawerView);
		owner.invalidateOptionsMenu();
	}
}
