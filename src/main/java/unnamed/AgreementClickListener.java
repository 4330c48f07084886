/*
 * A click listener that opens the transfer agreement page in the in-app web viewer, titled with
 * the transfer fee contract string.
 */
package unnamed;

import android.view.View;

import com.sollalia.R;
import com.sollalia.ui.myplans.MyPlansDetailsActivity;
import com.sollalia.ui.widget.webview.WebViewActivity;

/** Opens the secondary-market transfer agreement. */
public final class AgreementClickListener implements View.OnClickListener {
	private MyPlansDetailsActivity activity;

	public AgreementClickListener(MyPlansDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// buildUrl joins the relative path and its query to the current base URL.
		WebViewActivity.start(activity,
				AppUtils.buildUrl("public/secondary-market-agreement?protocol=secondary-market-agreement"),
				activity.getString(R.string.myPlansDetails_transferFeeContract), false);
	}
}
