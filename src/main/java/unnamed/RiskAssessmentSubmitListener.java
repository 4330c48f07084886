/*
 * Scores a ten-question risk questionnaire when the submit view is clicked, turning the fragment's
 * answer letters into a JSON array, a point total and a level. The level is saved per login id,
 * and the whole result goes as a JSON string to the fragment's score listener. The score lives on
 * the fragment, so it is reset here before summing.
 */
package unnamed;

import android.view.View;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.ui.account.riskassessment.InvestType;
import com.sollalia.ui.account.riskassessment.RiskAssessmentFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RiskAssessmentSubmitListener implements View.OnClickListener {
	private RiskAssessmentFragment fragment;
	private JSONArray answers;

	public RiskAssessmentSubmitListener(RiskAssessmentFragment fragment, JSONArray answers) {
		this.fragment = fragment;
		this.answers = answers;
	}

	@Override
	public final void onClick(View view) {
        try {
            // Scoring only runs when exactly ten answers exist; otherwise the score is not reset,
            // and whatever the fragment already holds is used below.
            if (RiskAssessmentFragment.getAnswers() != null && RiskAssessmentFragment.getAnswers().size() == 10) {
                RiskAssessmentFragment.resetScore(fragment, 0);
                for (int i = 0; i < RiskAssessmentFragment.getAnswers().size(); i++) {
                    DebugLog.log(RiskAssessmentFragment.getTagName(),
                            "选中：" + i + RiskAssessmentFragment.getAnswers().get(i));
                    JSONObject json = new JSONObject();
                    // Question ids are 1-based strings, and put(i, ...) overwrites slot i, so a
                    // second submit replaces the earlier entries.
                    json.put("id", String.valueOf(i + 1));
                    json.put("answer", RiskAssessmentFragment.getAnswers().get(i));
                    answers.put(i, json);
                    // Letters compare case-insensitively: A gives 10, B 8, C 5, D 3, except on the
                    // last question (i == 9), where B gives 5 and C 3; any other letter adds
                    // nothing. Example: all B gives 9 x 8 + 5 = 77.
                    if (RiskAssessmentFragment.getAnswers().get(i).equalsIgnoreCase("A"))
                        RiskAssessmentFragment.addScore(fragment, 10);
                    else if (RiskAssessmentFragment.getAnswers().get(i).equalsIgnoreCase("B") && i != 9)
                        RiskAssessmentFragment.addScore(fragment, 8);
                    else if (RiskAssessmentFragment.getAnswers().get(i).equalsIgnoreCase("B"))
                        RiskAssessmentFragment.addScore(fragment, 5);
                    else if (RiskAssessmentFragment.getAnswers().get(i).equalsIgnoreCase("C") && i != 9)
                        RiskAssessmentFragment.addScore(fragment, 5);
                    else if (RiskAssessmentFragment.getAnswers().get(i).equalsIgnoreCase("C"))
                        RiskAssessmentFragment.addScore(fragment, 3);
                    else if (RiskAssessmentFragment.getAnswers().get(i).equalsIgnoreCase("D"))
                        RiskAssessmentFragment.addScore(fragment, 3);
                }
            }
            DebugLog.log(RiskAssessmentFragment.getTagName(), "得分 ＝ " + RiskAssessmentFragment.getScore(fragment));
            InvestType answer = new InvestType();
            String level = "0";
            // 0 to 30 points is level 0, 31 to 70 level 1, and 71 to 100 level 2, so the example
            // 77 lands in level 2; a score outside these ranges keeps level "0" with no title set.
            if (RiskAssessmentFragment.getScore(fragment) >= 0 && RiskAssessmentFragment.getScore(fragment) <= 30)// 稳健型
            {
                level = "0";
                answer.setLevel("0");
                answer.setTitle(R.string.investtype_conservative);
            } else if (RiskAssessmentFragment.getScore(fragment) >= 31 && RiskAssessmentFragment.getScore(fragment) <= 70)// 均衡型
            {
                level = "1";
                answer.setLevel("1");
                answer.setTitle(R.string.investtype_stable);
            } else if (RiskAssessmentFragment.getScore(fragment) >= 71 && RiskAssessmentFragment.getScore(fragment) <= 100)// 进取型
            {
                level = "2";
                answer.setLevel("2");
                answer.setTitle(R.string.investtype_aggr);
            }
            // The level object is saved under the login id plus "_risk" before the submit payload
            // is built.
            AppUtils.saveObject(DRApplication.getInstance(),
                    UserProfileUtils.getInstance().getLoginId() + "_risk", answer);
            JSONObject j = new JSONObject();
            j.put("risk", answers);
            j.put("score", "" + RiskAssessmentFragment.getScore(fragment));
            j.put("level", level);
            j.put("version", "1.0");
            DebugLog.log(RiskAssessmentFragment.getTagName(), "完整的信息" + j.toString());
            // The payload holds the answer array, the score as a string, the level and a fixed
            // version; a JSONException jumps past this call, so nothing is submitted.
            RiskAssessmentFragment.getScoreListener(fragment).onSubmit(j.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
