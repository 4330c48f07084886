/*
 * Runs after the delay that CertifyPollCallback posts, repeating the certification query for the
 * same queryId through the same activity.
 */
package unnamed;

final class PollRetryRunnable implements Runnable {
	private CertifyPollCallback owner;

	PollRetryRunnable(CertifyPollCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.activity.queryBankByCardNumber(owner.queryId);
	}
}
