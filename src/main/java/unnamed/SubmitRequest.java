/*
 * One request class for two endpoints, chosen by constructor; callers must cast the content to the
 * class that their constructor names.
 */
package unnamed;

import com.sollalia.net.api_v2.content.Content;
import com.sollalia.net.api_v3.content.CandidateAccountContent;

/**
 * Without arguments it loads the candidate account for the real-name form; with the answers JSON
 * it submits the risk assessment. Raw, since its two forms answer with different content.
 */
public final class SubmitRequest extends ApiRequest
{
	public SubmitRequest() {
		super("dr/coffee/payment/candidateAccount", CandidateAccountContent.class);
	}

	/**
	 * The answers string goes out unchanged as the answers parameter, and the reply parses as
	 * Content.
	 */
	public SubmitRequest(String answers) {
		super("dr/coffee/user/riskAssessment/submit", Content.class);
		addParam("answers", answers);
	}
}
