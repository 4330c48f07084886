/*
 * Fetches the user's plan notes, parsed into NotesContent; callers choose the page and its size
 * through setPaging before sending.
 */
package unnamed;

import com.sollalia.net.api_v2.content.NotesContent;

public final class LenderNotesRequest extends ApiRequest<NotesContent>
{
	public boolean forceRefresh;

	public LenderNotesRequest() {
		super("api/v2/user/plans/notes", NotesContent.class);
	}

	public final void setPaging(int pageIndex, int pageSize) { addPaging(pageIndex, pageSize); }

	@Override
	public final int getRequestMode() { return 0; }
}
