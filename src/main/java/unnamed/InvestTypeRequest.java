/*
 * Fetches the user's risk assessments, parsed into RiskAssessmentContent, with no parameters sent.
 */
package unnamed;

import com.sollalia.net.api_v3.content.RiskAssessmentContent;

public final class InvestTypeRequest extends ApiRequest<RiskAssessmentContent>
{
	public InvestTypeRequest() {
		super("dr/coffee/user/riskAssessment", RiskAssessmentContent.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
