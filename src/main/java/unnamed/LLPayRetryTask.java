/*
 * Delayed task posted by LLPayQueryCallback that runs the payment-result query again using the
 * callback's activity and order id.
 */
package unnamed;

import com.sollalia.ui.account.payment.LLPayResultActivity;

final class LLPayRetryTask implements Runnable {
    private LLPayQueryCallback owner;

    LLPayRetryTask(LLPayQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LLPayResultActivity.queryResult(this.owner.activity, this.owner.orderId);
    }
}
