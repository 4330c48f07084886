/*
 * Holds a list row's name, description and two status TextViews, each tagged with @Res and its
 * layout id. The fields are public so other code can set their text.
 */
package unnamed;

import com.sollalia.R;
import android.view.View;
import android.widget.TextView;

import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;

public class ItemViewHolder extends AutomaticViewHolder {
    @Res(R.id.name) public TextView txtName;
    @Res(R.id.description) public TextView txtDescription;
    @Res(R.id.plan_page_status1) public TextView txtStatus1;
	@Res(R.id.plan_page_status2) public TextView txtStatus2;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
