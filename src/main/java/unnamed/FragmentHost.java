/*
 * Abstract base whose subclasses supply fragments by type, a page range and an adapter.
 * createInvoker picks SingleInvoker when exactly one invoker class is given and MultiInvoker
 * otherwise, including for an empty array.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class FragmentHost {
    public abstract void setPageRange(final int length, final int tabs);
    public abstract Fragment getFragment(final String type);
    public abstract boolean hasMore();
    public abstract FragmentTransactionWrapper getAdapter();

    public static Subject createInvoker(final Subject sender, final Class<?>[] invokers) {
        return (invokers.length == 1)
                ? new SingleInvoker(sender, invokers[0])
                : new MultiInvoker(sender, invokers);
    }
}
