/*
 * Holds one strategy row's asset-type and accounting text views, found by id through @Res, plus
 * its StrategyFragment. The fields are public because this holder has no binding method of its
 * own.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.ui.homepage.StrategyFragment;

public final class StrategyViewHolder extends AutomaticViewHolder {

	@Res(R.id.tv_assets_type)
	public TextView tvAssetsType;
	
	@Res(R.id.tv_assets_accounting)
	public TextView tvAssetAccounting;
	
	public final StrategyFragment fragment;

	public StrategyViewHolder(StrategyFragment fragment, View itemView) {
		super(itemView);
		this.fragment = fragment;
	}

}
