/*
 * Looks up the user's card and identity certification by queryId, with the reply parsed into
 * QueryCertifyCardAndIdContent and the request mode fixed at 0.
 */
package unnamed;

import com.sollalia.net.api_v3.content.QueryCertifyCardAndIdContent;

public final class CertifyQueryRequest extends ApiRequest<QueryCertifyCardAndIdContent>
{
	public CertifyQueryRequest(String queryId) {
		super("dr/coffee/user/queryCertifyCardAndId", QueryCertifyCardAndIdContent.class);
		addParam("queryId", queryId);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
