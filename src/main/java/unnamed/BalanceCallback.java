/*
 * Updates the invest screen with the account balance when the balance request returns: the raw
 * body is parsed as JSON, its numeric "content" value is stored on the activity, and the stored
 * balance is shown formatted in the available-balance label.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api.content.BalanceContent;
import com.sollalia.ui.homepage.InvestActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * api callback of balance load
 */
public final class BalanceCallback implements ApiCallback<BalanceContent> {

    private InvestActivity activity;

    public BalanceCallback(InvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final APIResponse<BalanceContent> response) {
        if (response != null) {
            try {
                // A malformed body, or a missing or non-numeric "content", throws JSONException,
                // which is only printed, so the balance and the label keep their old values.
                JSONObject jsonObject = new JSONObject(response.body);
                InvestActivity.setBalance(activity, jsonObject.getDouble("content"));
                InvestActivity.getTvAvailableBalance(activity).setText(MoneyFormatter.formatAmount(
                        InvestActivity.getBalance(activity)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
