/*
 * Lists transferred notes filtered by the completed flag given at construction; paging is added
 * separately through setPaging.
 */
package unnamed;

import com.sollalia.net.api_v2.content.TransferedNotes;

public final class TransferredNotesRequest extends ApiRequest<TransferedNotes>
{
	public boolean forceRefresh;

	public TransferredNotesRequest(boolean completed) {
		super("api/v2/user/plans/transferrednotes", TransferedNotes.class);
		addBooleanParam("completed", completed);
	}

	/**
	 * Must be called before sending; it only forwards to addPaging.
	 */
	public final void setPaging(int pageIndex, int pageSize) { addPaging(pageIndex, pageSize); }

	@Override
	public final int getRequestMode() { return 0; }
}
