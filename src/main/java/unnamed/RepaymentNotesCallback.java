/*
 * Copies the notes of one response page into a new list and passes it to
 * MyPlansRepaymentFragment.refreshList. With it go the server's total record count, the index and
 * query key fixed at construction, and the response's last flag.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api.content.GetLenderNotesContentItems;
import com.sollalia.net.api_v2.content.NotesContent;
import com.sollalia.ui.myplans.MyPlansRepaymentFragment;

import java.util.ArrayList;
import java.util.List;

/** 回款标的响应回调类 们 */
public final class RepaymentNotesCallback implements ResponseCallback<NotesContent> {
	// 构造函数
	public RepaymentNotesCallback(final MyPlansRepaymentFragment fragment, final int index, final long querySequence) {
		this.fragment = fragment;
		this.index = index;
		this.key = querySequence;
	}

	// 回调方法
	@Override
	public final void onResponse(final APIResponse<NotesContent> response) {
		// 装包
		final NotesContent notesContent = response.data;
		// A fresh ArrayList per response. If the page holds no items, refreshList is still called,
		// with an empty list.
		final List<GetLenderNotesContentItems> notes = new ArrayList<GetLenderNotesContentItems>();

		for (final GetLenderNotesContentItems note : notesContent.getItems()) {
			notes.add(note);
		}

		// 刷新列表
		MyPlansRepaymentFragment.refreshList(fragment, notesContent.getTotalRecords(), notes, index, key, response.isLast);
	}

	private MyPlansRepaymentFragment fragment;

	private long key;
	private int index;
}
