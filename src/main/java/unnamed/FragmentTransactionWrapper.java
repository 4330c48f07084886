/*
 * Abstract fragment transaction whose editing methods each return a wrapper, so operations can be
 * chained and then finished by one of the two commit methods, both of which return an int.
 */
package unnamed;

import android.support.v4.app.Fragment;

/**
 * Fragment transaction
 */
public abstract class FragmentTransactionWrapper {
	public abstract FragmentTransactionWrapper add(int resId, Fragment fragment, String tag);

	public abstract int commit();

	public abstract int commitAllowingStateLoss();

	public abstract FragmentTransactionWrapper remove(Fragment fragment);

	public abstract FragmentTransactionWrapper hide(Fragment fragment);

	public abstract FragmentTransactionWrapper show(Fragment fragment);

	public abstract FragmentTransactionWrapper detach(Fragment fragment);

	public abstract FragmentTransactionWrapper attach(Fragment fragment);
}
