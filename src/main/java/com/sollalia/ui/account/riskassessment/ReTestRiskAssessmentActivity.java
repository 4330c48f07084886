/*
 * Shows the user's current investment type, a title and a level image, from the value cached in
 * ServiceContext. If no type is cached yet, it shows a loading indicator and requests it from the
 * server, passing this activity to the callback. A click starts the full questionnaire flagged as
 * a retest and closes this screen. The static getters expose the two private views to code outside
 * the class.
 */
package com.sollalia.ui.account.riskassessment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.ServiceContext;

import unnamed.InvestTypeRequest;
import unnamed.ReTestRiskAssessmentCallback;

public class ReTestRiskAssessmentActivity extends BaseFragmentActivity {

	private static final String TAG = ReTestRiskAssessmentActivity.class.getSimpleName();
	
	@Res(R.id.img_invest_type)
	private ImageView img_invest_type;
	@Res(R.id.tv_invest_type)
	private TextView tv_invest_type;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_retest_risk_assessment;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setTitle(R.string.actionbar_title_risk_assessment);
		// A non-null cached type means the result is already known, so the views are filled here
		// and no request is sent.
		InvestType investType = ServiceContext.getInstance().getInvestType();
		if (investType != null) {
			tv_invest_type.setText(investType.getTitle());
			// Level "0", "1" and "2" select the conservative, balanced and aggressive images; any
			// other level leaves the layout's image as it is while the title is still shown.
			if ("0".equals(investType.getLevel())) {
				img_invest_type.setImageResource(R.drawable.img_conservative);
			} else if ("1".equals(investType.getLevel())) {
				img_invest_type.setImageResource(R.drawable.img_balanced);
			} else if ("2".equals(investType.getLevel())) {
				img_invest_type.setImageResource(R.drawable.img_aggressive);
			}
		} else {
			// Invest type not known yet, fetch it from the server
			showLoading(true);
			// Nothing is shown in the views yet on this path; the callback is given this activity
			// to act on when the response arrives.
			request(new InvestTypeRequest(), new ReTestRiskAssessmentCallback(this));
		}
	}
	
	/**
	 * The RETEST extra is read by RiskAssessmentActivity to choose the retest wording of its leave
	 * dialog. Finishing here means back from the questionnaire does not return to this screen.
	 */
	public void onClick(View v) {
		Intent intent = new Intent(this, RiskAssessmentActivity.class);
		intent.putExtra("RETEST", true);
		startActivity(intent);
		finish();
	}

	public static ImageView getImgInvestType(ReTestRiskAssessmentActivity activity) {
		return activity.img_invest_type;
	}

	public static TextView getTvInvestType(ReTestRiskAssessmentActivity activity) {
		return activity.tv_invest_type;
	}
}
