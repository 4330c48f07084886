/*
 * Looks up a payment's result by its transaction id, sent as the transId parameter, and parses it
 * into QueryResultContent.
 */
package unnamed;

import com.sollalia.net.api_v3.content.QueryResultContent;

public final class QueryPayResultRequest extends ApiRequest<QueryResultContent>
{
	public QueryPayResultRequest(String transId) {
		super("dr/coffee/payment/queryResult", QueryResultContent.class);
		addParam("transId", transId);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
