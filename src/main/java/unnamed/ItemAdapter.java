/*
 * Adapter that shows a list of items, with one row inflated per item and filled by an ItemBinder.
 * It also carries a page size, page count and page callback for its owner to keep.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over items kept in pages of pageSize; each row is inflated from one layout and
 * filled by the binder.
 */
public final class ItemAdapter<T> extends BaseAdapter
{
	/**
	 * Read on every call, so changes appear once the adapter is told its data changed.
	 */
	public List<T> items;
	public int pageSize = 10;
	/** Pages held, the last one possibly partial. */
	public int pageCount;
	public ListPageCallback callback;
	private final Context context;
	private final ItemBinder<T> binder;
	private final int layoutResId;

	public ItemAdapter(Context context, List<T> items, ItemBinder<T> binder, int layoutResId)
	{
		this.context = context;
		this.items = items;
		this.binder = binder;
		this.layoutResId = layoutResId;
		// Ceiling division using the pageSize of 10, which is set before this body runs: 23 items
		// give 3 pages, and 0 items give 0.
		this.pageCount = (items.size() + pageSize - 1) / pageSize;
	}

	/** Removes the items from start up to, not including, end. */
	public static void removeRange(List<?> list, int start, int end)
	{
		// Clearing the subList view removes the range from the backing list; indices outside the
		// list throw IndexOutOfBoundsException.
		list.subList(start, end).clear();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public T getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids change when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (view == null) {
			// A recycled row is reused as it is. A new row is inflated without being attached to
			// the parent, since the list attaches it itself.
			view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
		}
		binder.bindItem(context, view, items.get(position), position);
		return view;
	}
}
