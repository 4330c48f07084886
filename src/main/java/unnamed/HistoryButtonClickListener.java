/*
 * Opens MyPlansQueueHistoryActivity from the queuing list fragment on click. The fragment's
 * activity serves only as the Intent context; the start itself goes through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.sollalia.ui.myplans.quota.MyPlansQueueHistoryActivity;
import com.sollalia.ui.myplans.quota.MyPlansQueuingListFragment;

public final class HistoryButtonClickListener
        implements View.OnClickListener {

    private MyPlansQueuingListFragment fragment;

    public HistoryButtonClickListener(MyPlansQueuingListFragment f) { fragment = f; }

    @Override
    public final void onClick(View view) {
        // getActivity() returns null while the fragment is not attached, so the click must arrive
        // while it is attached.
        FragmentActivity activity = fragment.getActivity();
        Intent intent = new Intent(activity, MyPlansQueueHistoryActivity.class);
        fragment.startActivity(intent);
    }
}
