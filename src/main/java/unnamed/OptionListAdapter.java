/*
 * List adapter for the risk-assessment option rows: each row shows an option string, and the
 * single row at selectedPosition gets an icon and a highlight color. Rows are inflated through the
 * fragment's activity and recycled through a view holder stored as the row's tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.ui.account.riskassessment.RiskAssessmentFragment;

import java.util.List;

public final class OptionListAdapter extends BaseAdapter {
	private RiskAssessmentFragment fragment;
	private List<String> items;
	/**
	 * Index of the highlighted row; -1 matches no position, so every row starts unselected.
	 */
	int selectedPosition = -1;

	public OptionListAdapter(RiskAssessmentFragment fragment, List items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	private OptionViewHolder holder = null;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// A null convertView means a new row is inflated and gets its holder as tag; otherwise the
		// tag from the earlier inflation is reused.
		if (convertView == null) {
			holder = new OptionViewHolder(this);
			convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.risk_option_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.option_icon);
			holder.label = (TextView) convertView.findViewById(R.id.option_label);

			convertView.setTag(holder);
		} else {
			holder = (OptionViewHolder) convertView.getTag();
		}

		// Both branches set visibility and color because a recycled row keeps whatever state its
		// previous position left on it.
		if (position == selectedPosition) {
			holder.icon.setImageResource(R.drawable.option_selected);
			holder.icon.setVisibility(View.VISIBLE);
			holder.label.setTextColor(fragment.getResources().getColor(R.color.redtheme));
		} else {
			holder.icon.setVisibility(View.GONE);
			holder.label.setTextColor(fragment.getResources().getColor(
					R.color.latoblue));
		}
		holder.label.setText(items.get(position));
		return convertView;
	}
}
