/*
 * Shows one page of the questionnaire. The page index, page count, sub-title and data list come
 * from the fragment arguments; data index 0 is the headline and the remaining entries are the
 * options, with clicks handled by RiskAssessmentOptionClickListener. Only the last page shows the
 * footer and a submit button wired to RiskAssessmentSubmitListener. The host activity must
 * implement RiskAssessmentCallback, which onAttach checks, and the static helpers give the
 * listener classes access to the page's score, index and callback.
 */
package com.sollalia.ui.account.riskassessment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.OptionListAdapter;
import unnamed.RiskAssessmentCallback;
import unnamed.RiskAssessmentOptionClickListener;
import unnamed.RiskAssessmentSubmitListener;

public class RiskAssessmentFragment extends Fragment {

	private static final String TAG = RiskAssessmentFragment.class.getSimpleName();
	/**
	 * Running total for this page, changed only through resetScore and addScore.
	 */
	private int score = 0;
	private int pageIndex;
	private int pageCount;
	private String pageTitle;
	private ArrayList<String> pageData;
	private RiskAssessmentCallback scoreListener;
	/**
	 * Static, so one map is shared by every page instance, and each onViewCreated replaces it with
	 * a new empty map.
	 */
	private static Map<Integer, String> answers;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.risk_assessment_listview, container, false);
	}
	
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	// If the host does not implement the callback, the cast fails and is rethrown with the
        	// activity's name in the message.
        	scoreListener = (RiskAssessmentCallback) activity;
        } catch (ClassCastException e) {
        	throw new ClassCastException(activity.toString()
        			+ "must implement RiskAssessmentCallback");
        }
    }
    
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view,savedInstanceState);
		// The arguments must be set before the fragment is shown, or getArguments returns null
		// here. page_index is zero-based, as the last-page test below compares it with
		// page_list_size - 1.
		pageIndex = getArguments().getInt("page_index");
		pageCount = getArguments().getInt("page_list_size");
		pageTitle = getArguments().getString("risk_assessment_title");
		pageData = getArguments().getStringArrayList("risk_assessment_data");
		answers = new HashMap<Integer, String>();
		
		final TextView title = (TextView)getView().findViewById(R.id.page_headline);
		final ListView list = (ListView)getView().findViewById(R.id.page_options);
		final TextView subTitle = (TextView)getView().findViewById(R.id.page_subtitle);
		final LinearLayout footerView = (LinearLayout)getView().findViewById(R.id.page_footer);
		final Button nextButton = (Button)getView().findViewById(R.id.btn_submit);

		subTitle.setText(pageTitle);
		// pageData must hold at least the headline. Example: [T, a, b] shows headline T with
		// options a and b.
		title.setText(pageData.get(0));
		
		// subList is a view of pageData from index 1; it is empty when the list holds only the
		// headline.
		List<String> optionsList = pageData.subList(1, pageData.size());
		
		// Add the optionView and bind a listener
		OptionListAdapter optionsAdapter = new OptionListAdapter(this, optionsList);
		list.setAdapter(optionsAdapter);
		list.setOnItemClickListener(new RiskAssessmentOptionClickListener(this, optionsAdapter, nextButton));

		// Add footerView for the last page
		if (pageIndex == pageCount - 1) {
			// Make the next button and footer view visible
			nextButton.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);
			// The button stays enabled only when exactly ten answers are recorded; the map was
			// just replaced with an empty one, so here it starts disabled. The option click
			// listener is given the button.
			if (answers != null && answers.size() != 10) {
				nextButton.setEnabled(false);
			}
			
			// An empty array is passed to the submit listener.
			final JSONArray payloadJSON = new JSONArray();
			nextButton.setOnClickListener(new RiskAssessmentSubmitListener(this, payloadJSON));
		}
	}
	
	public static Map<Integer, String> getAnswers() {
		return answers;
	}
	
	public static int getPageIndex(RiskAssessmentFragment fragment) {
		return fragment.pageIndex;
	}
	
	public static int resetScore(RiskAssessmentFragment fragment, int value) {
		return fragment.score = 0;
	}
	
	public static int addScore(RiskAssessmentFragment fragment, int score) {
		// Adds to the page total and returns the new sum, so adding 3 and then 2 returns 5.
		return fragment.score += score;
	}
	
	public static RiskAssessmentCallback getScoreListener(RiskAssessmentFragment fragment) {
		return fragment.scoreListener;
	}
	
	public static int getScore(RiskAssessmentFragment fragment) {
		return fragment.score;
	}
	
	public static String getTagName() {
		return TAG;
	}
}
