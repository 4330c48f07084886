/*
 * Copies one response page of transferred notes into a new list and passes it to
 * MyPlansTradeHistoryFragment.refreshList. With it go the server's total count, the index and
 * query key fixed at construction, and the response's last flag.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.TransferedNotes;
import com.sollalia.ui.myplans.MyPlansTradeHistoryFragment;

import java.util.ArrayList;
import java.util.List;

/** 债权转让标的响应回调类 们 */
public final class TransferredNotesCallback implements ResponseCallback<TransferedNotes> {
	// 构造函数
	public TransferredNotesCallback(final MyPlansTradeHistoryFragment fragment, final int index, final long transferredNotesQuerySequence) {
		this.fragment = fragment;
		this.index = index;
		this.key = transferredNotesQuerySequence;
	}

	// 回调方法
	@Override
	public final void onResponse(final APIResponse<TransferedNotes> response) {
		// 装包
		final TransferedNotes transferedNotes = response.data;
		// A fresh list per response. An empty page still leads to a refreshList call, with an
		// empty list.
		final List<TransferedNotes.Note> notes = new ArrayList<TransferedNotes.Note>();

		for (final TransferedNotes.Note note : transferedNotes.getNotes()) {
			notes.add(note);
		}

		// 刷新列表
		MyPlansTradeHistoryFragment.refreshList(fragment, transferedNotes.getTotalRecords(), notes, index, key, response.isLast);
	}

	private MyPlansTradeHistoryFragment fragment;

	private long key;
	private int index;
}
