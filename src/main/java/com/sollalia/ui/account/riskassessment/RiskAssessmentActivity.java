/*
 * Runs the risk questionnaire. initContent reads a bundled JSON asset, flattens it into one page
 * per sub-question in the static assessmentPages list, and only then creates the pager adapter and
 * sets up the view pager with its circle indicator. Page fragments report back through
 * RiskAssessmentCallback: goToPage moves the pager and onSubmit sends the answers with a
 * SubmitRequest. Back press opens a leave-confirmation dialog, and a result dialog shows the
 * invest type stored in ServiceContext. Static accessors let the listener and callback helper
 * classes reach the private views and dialogs.
 */
package com.sollalia.ui.account.riskassessment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.widget.DirectionScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.RiskAssessmentCallback;
import unnamed.RiskAssessmentDismissClickListener;
import unnamed.RiskAssessmentExitClickListener;
import unnamed.RiskAssessmentFinishClickListener;
import unnamed.RiskAssessmentBackClickListener;
import unnamed.RiskAssessmentPageChangeListener;
import unnamed.RiskAssessmentPagerAdapter;
import unnamed.RiskAssessmentSubmitCallback;
import unnamed.RiskAssessmentTouchListener;
import unnamed.SubmitRequest;

public class RiskAssessmentActivity extends BaseFragmentActivity implements RiskAssessmentCallback {

	private static final String TAG = RiskAssessmentActivity.class.getSimpleName();

	// Array list for holding all pages
	public static List<HashMap<String, ArrayList<String>>> assessmentPages;

	private RiskAssessmentPagerAdapter pagerAdapter;
	private DirectionScrollViewPager viewPager;
	private CirclePageIndicator pageIndicator;
	private ConfirmDialog resultDialog;
	private ConfirmDialog exitDialog;
	/**
	 * Holds the parsed asset for parseRiskJson, which reads its "risk" array.
	 */
	private JSONObject riskJson;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_risk_assessment;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setTitle(R.string.actionbar_title_risk_assessment);

		// Initialize the arraylist
		assessmentPages = new ArrayList<HashMap<String, ArrayList<String>>>();
		
		try {
			// Open the risk_assessment.json as String
			String jsonString = AppUtils.readAsset(getResources(), "risk_assessment.json");
			riskJson = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Parse the JSON data and convert it to HashMap
		parseRiskJson();
		
		// Initialize the pagerAdapter
		pagerAdapter = new RiskAssessmentPagerAdapter(this, getSupportFragmentManager());
		
		// Bind the ViewPager and pagerAdapter
		viewPager = (DirectionScrollViewPager)findViewById(R.id.viewPager);
		viewPager.setAdapter(pagerAdapter);
		// The limit equals the page count, so every page fragment, with its own score, stays in
		// memory while swiping; with 10 pages the limit is 10.
		viewPager.setOffscreenPageLimit(assessmentPages.size());
		
		// Bind the CirclePageIndicator and ViewPager
		pageIndicator = (CirclePageIndicator) findViewById(R.id.pageIndicator);
		pageIndicator.setViewPager(viewPager);
		// Once setViewPager has run, the indicator receives the pager's page-change events, so
		// listeners are attached to the indicator.
		pageIndicator.setOnPageChangeListener(new RiskAssessmentPageChangeListener(this));
		pageIndicator.setOnTouchListener(new RiskAssessmentTouchListener(this));
		
		// Handle clicks on the back arrow icon in ActionBar
		if (getActionBar() != null) {
			// backButton is inherited from the base activity; the listener is attached only when
			// an action bar exists.
			backButton.setOnClickListener(new RiskAssessmentBackClickListener(this));
		}
	}

	public static DirectionScrollViewPager getViewPager(
			RiskAssessmentActivity activity) {
		return activity.viewPager;
	}

	/**
	 * Each element of "risk" is a group with a risk_title and a "values" array, and each value
	 * becomes one page. Example: group A with values S1 (options o1, o2) and S2 (option o3) adds
	 * {S1: [A, o1, o2]} and then {S2: [A, o3]}, in file order. A JSONException stops parsing and
	 * keeps the pages added so far.
	 */
	private void parseRiskJson() {
		try {
			JSONArray riskArray = riskJson.getJSONArray("risk");
			for (int index = 0; index < riskArray.length(); index += 1) {
				JSONObject riskObject = riskArray.getJSONObject(index);
				String risk_title = riskObject.getString("risk_title");
				JSONArray valuesArray = riskObject.getJSONArray("values");

				for (int vindex = 0; vindex < valuesArray.length(); vindex += 1) {
					// Store one page (headline + a list of options)
					ArrayList<String> pageContent = new ArrayList<String>();
					// key is the sub headline of the risk assessment page
					HashMap<String, ArrayList<String>> pageSet = new LinkedHashMap<String, ArrayList<String>>();
					pageContent.add(risk_title);
			
					JSONObject valuesObject = valuesArray.getJSONObject(vindex);
					String subHeaderKey = valuesObject.getString("risk_sub_title");
					JSONArray subValuesArray = valuesObject.getJSONArray("sub_values");
					for(int sindex = 0; sindex < subValuesArray.length(); sindex += 1) {
						String option = subValuesArray.getString(sindex);
						pageContent.add(option);
					}
					pageSet.put(subHeaderKey, pageContent);
					assessmentPages.add(pageSet);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A new dialog is built on every call and stored in exitDialog, which onDestroy and
	 * getExitDialog then use. The RETEST extra from ReTestRiskAssessmentActivity picks the retest
	 * wording of the title.
	 */
	private void showExitDialog() {
		exitDialog = new ConfirmDialog(this);

		if (getIntent().getBooleanExtra("RETEST", false)) {
			exitDialog.setTitle(R.string.retest_risk_assessment_leaving_text);
		} else {
			exitDialog.setTitle(R.string.risk_assessment_leaving_text);
		}

		exitDialog.setPositiveButton(getResources().getString(R.string.leave_test), new RiskAssessmentExitClickListener(this));
		exitDialog.setNegativeButton(getResources().getString(R.string.back_to_test), new RiskAssessmentDismissClickListener(this));

		// Showing a dialog on a finishing activity can fail because its window is going away, so
		// the dialog is shown only while the activity is still running.
		if (!isFinishing() && !exitDialog.isShowing()) {
			exitDialog.show();
		}
	}

	public static void triggerExitDialog(RiskAssessmentActivity activity) {
		activity.showExitDialog();
	}

	public static ConfirmDialog getExitDialog(RiskAssessmentActivity activity) {
		return activity.exitDialog;
	}

	@Override
	public void onBackPressed() {
		// Back never closes the questionnaire directly; leaving or staying is decided by the
		// dialog's two buttons.
		showExitDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismissing here keeps the dialog window from outliving the activity.
		if (exitDialog != null && exitDialog.isShowing()) {
			exitDialog.dismiss();
		}
	}

	@Override
	public void goToPage(int nextPage) {
		// Update the viewPage to next page
		viewPager.setCurrentItem(nextPage);
	}
	
	/**
	 * Reads the invest type from ServiceContext, so it must run after that value is stored there.
	 * Levels "0", "1" and "2" pick the conservative, balanced and aggressive icon and title; any
	 * other level keeps the layout's defaults. The dialog cannot be cancelled, so only its OK
	 * button, handled by RiskAssessmentFinishClickListener, closes it.
	 */
	public static void showResultDialog(RiskAssessmentActivity activity) {
		activity.resultDialog = new ConfirmDialog(activity);
		activity.resultDialog.setCancelable(false);
		// inflate the custom layout into resultlayout view
		View resultLayout = activity.getLayoutInflater().inflate(R.layout.risk_test_result, null);
		
		// get view objects from result layout
		ImageView icon = (ImageView)resultLayout.findViewById(2131362068);
		TextView title = (TextView)resultLayout.findViewById(R.id.tv_invest_type);
		
		InvestType investType = ServiceContext.getInstance().getInvestType();
		if ("0".equals(investType.getLevel())) {
			icon.setImageResource(R.drawable.img_conservative);
			title.setText(R.string.conservative);
		} else if ("2".equals(investType.getLevel())) {
			icon.setImageResource(R.drawable.img_aggressive);
			title.setText(R.string.aggressive);
		} else if ("1".equals(investType.getLevel())) {
			icon.setImageResource(R.drawable.img_balanced);
			title.setText(R.string.balanced);
		}

		activity.resultDialog.setCustomView(resultLayout);
		activity.resultDialog.setPositiveButton(activity.getResources().getString(R.string.ok), new RiskAssessmentFinishClickListener(activity));
		
		// show the dialog box
		if (!activity.isFinishing() && !activity.resultDialog.isShowing()) {
			activity.resultDialog.show();
		}
	}
	
	public static ConfirmDialog getResultDialog(RiskAssessmentActivity activity) {
		return activity.resultDialog;
	}

	@Override
	public void onSubmit(final String answers) {
		showLoading(true);
		request(new SubmitRequest(answers), new RiskAssessmentSubmitCallback(this));
	}
}
