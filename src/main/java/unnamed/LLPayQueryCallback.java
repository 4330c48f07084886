/*
 * Handles each payment-result query and drives a polling loop with LLPayRetryTask and
 * LLPayResultActivity.queryResult. With no response or no content, it shows an error dialog.
 * SUCCESS fills in the transaction details. PROCESSING queries again after two seconds until the
 * activity's retry count reaches three. FAIL and UNKNOWN reveal error rows. The activity and order
 * id fields are package-visible so the retry task can send the same query again.
 */
package unnamed;

import android.os.Handler;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.QueryResultContent;
import com.sollalia.ui.account.payment.LLPayResultActivity;

public final class LLPayQueryCallback implements ApiCallback<QueryResultContent> {
    final LLPayResultActivity activity;
    final String orderId;

    public LLPayQueryCallback(LLPayResultActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(APIResponse<QueryResultContent> response) {
        // The response is tested before its content, so a null response never dereferences
        // content.
        if (response == null || ((QueryResultContent) response.content) == null) {
            this.activity.hideLoading(true);
            LLPayResultActivity.showDialog(this.activity, this.activity.getString(2131493073));
            LLPayResultActivity.getErrorContainer(this.activity, 2131361858).setVisibility(0);
        } else {
            QueryResultContent qr = (QueryResultContent) response.content;
            String resultType = qr.getResultType();
            // Result types are compared ignoring case. A null or unrecognized type matches no
            // branch and changes no views, but it still reaches onPaymentResult below.
            if ("SUCCESS".equalsIgnoreCase(resultType)) {
                this.activity.hideLoading(true);
                LLPayResultActivity.getNameRow(this.activity, 2131361875).setVisibility(0);
                // The amount text is the amount formatted with its unit, followed by a string
                // resource.
                LLPayResultActivity.getNameView(this.activity).setText(MoneyFormatter.formatAmountWithUnit(qr.getAmount()) + this.activity.getString(2131493075));
                LLPayResultActivity.getTranIdView(this.activity).setText(qr.getTransId());
                LLPayResultActivity.getTranDateView(this.activity).setText(qr.getTransTime());
                LLPayResultActivity.getTranStatusView(this.activity).setText(this.activity.getString(2131493077));
                LLPayResultActivity.getBalanceView(this.activity).setText(MoneyFormatter.formatAmountWithUnit(qr.getActorBalance()));
                LLPayResultActivity.getBankNameView(this.activity).setText(qr.getBankName());
            } else if ("PROCESSING".equalsIgnoreCase(resultType)) {
                // Give up polling after three attempts
                if (LLPayResultActivity.getRetryCount(this.activity) >= 3) {
                    this.activity.hideLoading(true);
                    LLPayResultActivity.getTranIdRow(this.activity, 2131361886).setVisibility(0);
                    LLPayResultActivity.getErrorButtonContainer(this.activity, 2131361858).setVisibility(0);
                    // This return skips onPaymentResult below, unlike every other branch taken for
                    // a non-null response.
                    return;
                }
                // new Handler() binds to the current thread's looper, and the task queries again
                // with the stored order id after 2000 ms. Loading stays visible in the meantime
                // because this path never hides it.
                new Handler().postDelayed(new LLPayRetryTask(this), 2000);
            } else if ("FAIL".equalsIgnoreCase(resultType)) {
                this.activity.hideLoading(true);
                LLPayResultActivity.getStatusRow(this.activity, 2131361883).setVisibility(0);
                LLPayResultActivity.getErrorHintContainer(this.activity, 2131361858).setVisibility(0);
            } else if ("UNKNOWN".equalsIgnoreCase(resultType)) {
                this.activity.hideLoading(true);
                // Passes 0 to the activity's retry-count setter before revealing the UNKNOWN rows.
                LLPayResultActivity.resetRetryCount(this.activity, 0);
                LLPayResultActivity.getBalanceRow(this.activity, 2131361883).setVisibility(0);
                LLPayResultActivity.getErrorFooter(this.activity, 2131361858).setVisibility(0);
            }
            // Runs for every non-null response except the PROCESSING give-up, including while
            // polling is still scheduled.
            AppUtils.onPaymentResult(this.activity);
        }
    }
}
