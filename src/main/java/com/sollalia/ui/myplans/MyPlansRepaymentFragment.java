/*
 * Pages the user's plan notes for the repayment tab. loadData sends a LenderNotesRequest for each
 * page, and RepaymentNotesCallback returns the results through refreshList. bindView fills each
 * row through a LenderNoteViewHolder cached in the row's view tag.
 */
package com.sollalia.ui.myplans;

import android.content.Context;
import android.view.View;

import com.sollalia.R;
import com.sollalia.base.BaseListFragment;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api.content.GetLenderNotesContentItems;

import java.util.List;

import unnamed.LenderNoteViewHolder;
import unnamed.LenderNotesRequest;
import unnamed.RepaymentNotesCallback;

public class MyPlansRepaymentFragment extends BaseListFragment {

    public MyPlansRepaymentFragment() {
        super(true, R.layout.my_plans_repayment_item_fragment, "api/v2/user/plans/notes");
    }

    @Override
    public final void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);

        // getView is null before the view is created; in that case only the base class records the
        // hint.
        if (getView() != null) {
            // GONE rather than INVISIBLE, so a hidden tab takes no space in the host it shares
            // with the other tabs.
            getView().setVisibility(visibleToUser ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected final void loadData(int pageIndex, int pageSize, long dataVersion) {
        LenderNotesRequest request = new LenderNotesRequest();
        request.setPaging(pageIndex, pageSize);
        request.forceRefresh = true;
        sendRequest(request, new RepaymentNotesCallback(this, pageIndex, dataVersion));
    }

    @Override
    public final boolean onApiResponse(APIResponse response) {
        // Every response goes straight to the base class; nothing is intercepted here.
        return super.onApiResponse(response);
    }

    @Override
    public final void bindView(Context context, View view, Object entity, int position) {
        GetLenderNotesContentItems item = (GetLenderNotesContentItems) entity;

        // A recycled row already holds its LenderNoteViewHolder, so the views are looked up once
        // per row view.
        LenderNoteViewHolder holder = (LenderNoteViewHolder) view.getTag();
        if (holder == null) {
            holder = new LenderNoteViewHolder(this, view);
            view.setTag(holder);
        }

        holder.bind(item);
    }

    @Override
    protected final int getTitleResId() {
        return 0;
    }

    /**
     * Static, so code holding only the fragment can call the protected onDataLoaded; the page
     * index and data version pass through unchanged.
     */
    public static void refreshList(MyPlansRepaymentFragment fragment, long total, List pageItems, int pageIndex, long dataVersion, boolean loadingFinished) {
        fragment.onDataLoaded(total, pageItems, pageIndex, dataVersion, loadingFinished);
    }

}
