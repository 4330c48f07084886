/*
 * View holder for the raise page's top description, keeping the owning fragment and two text views
 * tagged with @Res ids for asset type and asset accounting.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.ui.homepage.RaiseFragment;

/**
 *
 * 详情顶部描述
 */
public final class RaiseViewHolder extends AutomaticViewHolder {

    public final RaiseFragment fragment;

    @Res(2131362174)
    public TextView tvAssetsType;

    @Res(2131362175)
    public TextView tvAssetAccounting;

    public RaiseViewHolder(RaiseFragment raiseFragment, View itemView) {
        super(itemView);
        this.fragment = raiseFragment;
    }
}
