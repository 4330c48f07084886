/*
 * Binds an asset configuration row: the @Res annotations tie each TextView field to a layout id,
 * and the constructor passes the row view to AutomaticViewHolder and keeps the owning
 * AssetConfigFragment in a final field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.ui.homepage.AssetConfigFragment;

public final class AssetConfigViewHolder extends AutomaticViewHolder {
	
	@Res(R.id.tv_assets_account)
	public TextView tvAssetAccounting;
    @Res(R.id.tv_assets_type)
	public TextView tvAssetsType;
	
	public final AssetConfigFragment fragment;
	
	public AssetConfigViewHolder(AssetConfigFragment fragment,View view){
		super(view);
		this.fragment = fragment;
	}
	
}
