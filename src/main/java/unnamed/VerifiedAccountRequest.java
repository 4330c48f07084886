/*
 * Fetches the verified account as VerifiedAccountContent with no parameters; request mode is 0.
 */
package unnamed;

import com.sollalia.net.api_v3.content.VerifiedAccountContent;

public final class VerifiedAccountRequest extends ApiRequest<VerifiedAccountContent>
{
	public VerifiedAccountRequest() {
		super("dr/coffee/payment/verifiedAccount", VerifiedAccountContent.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
