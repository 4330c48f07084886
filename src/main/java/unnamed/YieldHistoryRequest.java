/*
 * Asks for a product's yield history over the given number of months; request mode is 0.
 */
package unnamed;

public final class YieldHistoryRequest extends JsonApiRequest
{
	public YieldHistoryRequest(long productId, int months) {
		super("dr/coffee/product/yieldHistory");
		addLongParam("productId", productId);
		addIntParam("months", months);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
