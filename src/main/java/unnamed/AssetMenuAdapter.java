/*
 * Supplies a list view with one row per entry of two parallel arrays: a label from names and an
 * icon resource from icons at the same index. Each row is inflated once from a fixed layout. Its
 * text and image views are cached in a MenuItemHolder stored as the view's tag, so a recycled row
 * only has its content rebound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.ui.account.AccountProfileFragment;

/**
 * 实现资产菜单适配器功能
 */
public final class AssetMenuAdapter extends BaseAdapter {

    private AccountProfileFragment fragment;
    /**
     * names and icons are parallel arrays: getView reads both at the same position, so icons needs
     * at least names.length entries.
     */
    private String[] names = null;
    private int[] icons = null;
    private LayoutInflater inflater = null;

    public AssetMenuAdapter(AccountProfileFragment owner, Context context, String[] names, int[] iconsId) {
        this.fragment = owner;
        this.names = names;
        this.icons = iconsId;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // The row count comes from names alone.
        return names.length;
    }

    public Object getItem(int position) {
        // Returns the boxed position rather than the label, so a caller gets an Integer back.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemHolder itemHolder = null;
        if (convertView == null) {
            // With a null root, the layout's own layout params are not resolved against parent.
            convertView = inflater.inflate(2130903121, null);
            itemHolder = new MenuItemHolder(fragment, (byte) 0);
            itemHolder.textView = (TextView) convertView.findViewById(R.id.text);
            itemHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(itemHolder);
        } else {
            // A recycled row reuses the holder stored when it was inflated, so findViewById is not
            // called again.
            itemHolder = (MenuItemHolder) convertView.getTag();
        }
        itemHolder.textView.setText(names[position]);
        itemHolder.imageView.setImageResource(icons[position]);
        return convertView;
    }
}
