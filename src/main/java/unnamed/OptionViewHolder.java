/*
 * Caches a row's icon and label views so recycled rows skip lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class OptionViewHolder {
	ImageView icon;
	TextView label;

	OptionViewHolder(OptionListAdapter adapter) {
	}
}
