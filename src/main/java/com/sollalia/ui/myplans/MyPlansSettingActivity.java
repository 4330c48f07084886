/*
 * Lets the user turn automatic reinvestment on or off. The settings container stays hidden while
 * AutoReinvestLoadRequest loads the current state. A click on the switch goes to
 * AutoReinvestToggleListener, and submitSwitchState sends a PlanTransferRequest carrying the
 * chosen state. Responses for the profile-update URL flip the switch back.
 */
package com.sollalia.ui.myplans;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

import unnamed.AutoReinvestLoadCallback;
import unnamed.AutoReinvestLoadRequest;
import unnamed.AutoReinvestSetCallback;
import unnamed.AutoReinvestToggleListener;
import unnamed.PlanTransferRequest;

public class MyPlansSettingActivity extends BaseFragmentActivity {
    /**
     * This field must be bound before initContent runs, because initContent registers the switch's
     * click listener.
     */
    @Res(R.id.onOff)
    private Switch onOff;

    @Override
    protected final int getLayoutResId() {
        return R.layout.my_plans_setting_activity;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        View settingContainer = findViewById(R.id.settingContainer);
        settingContainer.setVisibility(View.GONE);

        showLoading(true);
        {
            // The container is handed to the load callback, the only code here that can show it
            // again after it was hidden.
            sendRequest(new AutoReinvestLoadRequest(), new AutoReinvestLoadCallback(this, settingContainer));
        }

        onOff.setOnClickListener(new AutoReinvestToggleListener(this));
    }

    @Override
    public final boolean shouldInterceptResponse(APIResponse<? extends JSONDeserializable> response) {
        // A click has already toggled the switch, so flipping it for this URL reverses that
        // toggle. Every response still reaches the base class.
        if (response.request.url.equals("api/v2/user/profile/update"))
            onOff.setChecked(!onOff.isChecked());
        return super.shouldInterceptResponse(response);
    }

    /**
     * The request carries the new state, and the callback receives the same flag so it can act on
     * the outcome.
     */
    public static void submitSwitchState(MyPlansSettingActivity activity, boolean isAutoPlanChecked) {
        activity.sendRequest(new PlanTransferRequest(isAutoPlanChecked), new AutoReinvestSetCallback(activity, isAutoPlanChecked));
    }

    public static Switch getOnOffSwitch(MyPlansSettingActivity activity) {
        return activity.onOff;
    }

}
