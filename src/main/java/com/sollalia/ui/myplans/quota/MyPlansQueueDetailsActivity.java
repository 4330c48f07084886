/*
 * Shows the details of one waiting-list entry passed in the launching intent and lets the user
 * cancel it. initContent reads the serialized WaitingListItem from the "waiting_item" extra. It
 * fills the amount, percent, rank, count and creation-time views and creates the
 * QueueProgressHandler. onResume splits the item's percent into twenty steps and starts the
 * handler with message 1, and onStop removes pending message 1. The static getters expose the
 * percent, step and handler to other classes. Cancelling opens a confirmation dialog with a
 * CancelQueueDialogListener, and cancelQueue shows loading and sends a CancelWaitingRequest for
 * the item's id.
 */
package com.sollalia.ui.myplans.quota;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.net.api_v2.content.WaitingList.WaitingListItem;

import unnamed.QuotaUpdateCallback;
import unnamed.CancelQueueDialogListener;
import unnamed.CancelWaitingRequest;
import unnamed.MoneyFormatter;
import unnamed.OptionsDialog;
import unnamed.QueueProgressHandler;

public class MyPlansQueueDetailsActivity extends BaseFragmentActivity {

    /**
     * Must be present in the intent, because initContent and onResume read it without a null
     * check; onDestroy sets it back to null.
     */
    private WaitingListItem waitingItem;

    private QueueProgressHandler progressHandler;
    /**
     * Copied from the item on each onResume, and progressStep holds one twentieth of it; for
     * example, 37.0 gives a step of 1.85.
     */
    private float percent;
    private float progressStep;

    public static View findProgressView(MyPlansQueueDetailsActivity activity, int id) {
        return activity.findViewById(2131361942);
    }

    public static void cancelQueue(MyPlansQueueDetailsActivity activity) {
        activity.showLoading(true);
        // Reads the item's id, so it needs waitingItem to still be set; QuotaUpdateCallback
        // receives the response.
        activity.sendRequest(new CancelWaitingRequest(activity.waitingItem.getId()), new QuotaUpdateCallback(activity));
    }

    public static View findPercentView(MyPlansQueueDetailsActivity activity, int id) {
        return findProgressView(activity, id);
    }

    public static void requestDetails(MyPlansQueueDetailsActivity activity) {
        cancelQueue(activity);
    }

    public static float getProgressStep(MyPlansQueueDetailsActivity activity) {
        return activity.progressStep;
    }

    public static float getPercent(MyPlansQueueDetailsActivity activity) {
        return activity.percent;
    }

    public static QueueProgressHandler getProgressHandler(MyPlansQueueDetailsActivity activity) {
        return activity.progressHandler;
    }

    @Override
    protected final int getLayoutResId() {
        return 2130903063;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The views below read this item with no null check. The percent view shows one decimal,
        // so 12.34 becomes "12.3%".
        waitingItem = (WaitingListItem)intent.getSerializableExtra("waiting_item");

        // 设置标题
        setSubTitle(waitingItem.getName());
        ((TextView) findViewById(R.id.tv_waiting_details_amount))
               .setText(MoneyFormatter.formatAmount(waitingItem.getAmount()));
        ((TextView) findViewById(R.id.tv_waiting_details_percent))
               .setText(String.format("%.1f", waitingItem.getPercent()) + "%");
        ((TextView) findViewById(R.id.tv_waiting_details_rank))
               .setText(getString(2131493185, waitingItem.getUserRank()));
        ((TextView) findViewById(R.id.tv_waiting_details_count))
               .setText(waitingItem.getWaitingListUserCount() + "次");
        ((TextView) findViewById(R.id.tv_waiting_details_date))
               .setText(MoneyFormatter.formatDateTimeSeconds(waitingItem.getCreateD()));

        // onResume and onStop both use this handler, so it has to exist before either of them
        // runs.
        progressHandler = new QueueProgressHandler(this, this);
    }

    public void cancelOnClick(View v) {
        OptionsDialog dialog = new OptionsDialog(this);

        dialog.setTitle(getString(2131493183));
        dialog.setMessage(getString(2131493184));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, 2131493136);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, 2131493132);
        // The title, message and both button labels come from string resources, and this listener
        // receives the user's choice.
        dialog.listener = new CancelQueueDialogListener(this);

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        percent = waitingItem.getPercent();
        // A percent of zero or less starts no progress messages, so the step is never computed
        // from 0.
        if(percent > 0) {
            // 进度分20步显示
            progressStep = percent / 20;
            // onStop removes message 1, so the progress stops while the activity is hidden; each
            // resume recomputes the percent and step and sends message 1 again.
            progressHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        progressHandler.removeMessages(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        waitingItem = null;
    }
}
