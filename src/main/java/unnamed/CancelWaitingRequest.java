/*
 * Cancels one waiting-list item; the id fills the path, so 7 gives items/7/cancel.
 */
package unnamed;

public final class CancelWaitingRequest extends JsonApiRequest
{
	public CancelWaitingRequest(long itemId) {
		super("api/v2/user/waitinglist/items/{itemId}/cancel");
		addReplacement("{itemId}", String.valueOf(itemId));
	}
}
