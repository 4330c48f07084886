/*
 * The no-argument form sends no parameters; the redeem form sends the holding id and the amount as
 * long parameters, so amounts are whole numbers.
 */
package unnamed;

import com.sollalia.net.api_v3.content.HoldProductListContent;
import com.sollalia.net.api_v3.content.RedeemContent;

/**
 * Without arguments it lists the redeemable holdings; with a holding and an amount it redeems.
 * Raw, since its two forms answer with different content.
 */
public final class RedeemRequest extends ApiRequest
{
	public RedeemRequest() {
		super("dr/coffee/user/redeemableHoldings", HoldProductListContent.class);
	}

	public RedeemRequest(long holdingId, long amount) {
		super("dr/coffee/trade/redeem", RedeemContent.class);
		addLongParam("holdingId", holdingId);
		addLongParam("amount", amount);
	}
}
