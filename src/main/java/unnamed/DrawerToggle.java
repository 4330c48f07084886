/*
 * Abstract pass-through to the support library's drawer toggle; subclasses add the open and close
 * callbacks they need.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;

/**
 * The support library's ActionBarDrawerToggle under the name its users give it.
 */
public abstract class DrawerToggle extends ActionBarDrawerToggle
{
	/**
	 * Every argument goes to the support toggle unchanged: the drawer icon image and two content
	 * description strings.
	 */
	public DrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes)
	{
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
	}
}
