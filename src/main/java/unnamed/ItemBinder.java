/*
 * Interface with a chain of default methods: bindItem calls bindView, which calls bindItemView,
 * which does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Fills an ItemAdapter row's view with the item at the position. Binders name the method
 * several ways; each spelling hands on to the next, so a binder overrides the one it uses.
 */
public interface ItemBinder<T>
{
	default void bindItem(Context context, View view, T item, int position)
	{
		bindView(context, view, item, position);
	}

	default void bindView(Context context, View view, T item, int position)
	{
		bindItemView(context, view, item, position);
	}

	/**
	 * A binder that overrides none of the three leaves its rows as inflated.
	 */
	default void bindItemView(Context context, View view, T item, int position)
	{
	}
}
