/*
 * View holder for the top description of a product's investment detail: the name, type, capital
 * and note text views are public fields, each tagged with the @Res layout id it corresponds to,
 * and the item view is handed to the AutomaticViewHolder base.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.ui.homepage.ProductInvestDetailFragment;

/**
 *
 * 产品投资相关详情顶部描述
 */
public final class ProductInvestDetailViewHolder extends AutomaticViewHolder {
    @Res(R.id.tv_name)
    public TextView tvName;

    @Res(R.id.tv_info_type)
    public TextView tvType;

    @Res(R.id.tv_info_capital)
    public TextView tvCapital;

    @Res(R.id.tv_info_note)
    public TextView tvNote;

    public ProductInvestDetailViewHolder(final ProductInvestDetailFragment productInvestDetailFragment,  final View itemView) {
        super(itemView);
    }
}
