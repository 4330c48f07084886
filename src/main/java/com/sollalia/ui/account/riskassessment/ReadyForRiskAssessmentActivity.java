/*
 * Introduces the risk assessment. On setup it records in ServiceContext that the assessment screen
 * has been shown, and a click starts the questionnaire and finishes this screen; onReadyDone
 * finishes it as well.
 */
package com.sollalia.ui.account.riskassessment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.ServiceContext;

import unnamed.ReadyDoneListener;

public class ReadyForRiskAssessmentActivity extends BaseFragmentActivity implements ReadyDoneListener {
	
	private static final String TAG = ReadyForRiskAssessmentActivity.class.getSimpleName();
	
	@Res(R.id.btnStart)
	private Button btnStart;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_ready_for_risk_assessment;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setTitle(R.string.actionbar_title_risk_assessment);
		setRightText(R.string.chat_title_sollalia);

		// Set as soon as the screen is built, before the user starts, so the flag means the
		// introduction was seen, not that the test was completed.
		ServiceContext.getInstance().setRiskAssessmentShown(true);		
	}
	
	/**
	 * Finishing after the launch keeps this introduction off the back stack.
	 */
	public void onClick(View v) {
		startActivity(new Intent(this, RiskAssessmentActivity.class));
		finish();
	}
	
	@Override
	public void onReadyDone() {
		finish();
	}
}
