/*
 * Fetches the user's verified payment account without parameters, parsed into
 * VerifiedAccountContent.
 */
package unnamed;

import com.sollalia.net.api_v3.content.VerifiedAccountContent;

public final class PurchaseCheckRequest extends ApiRequest<VerifiedAccountContent>
{
	public PurchaseCheckRequest() {
		super("dr/coffee/payment/verifiedAccount", VerifiedAccountContent.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
