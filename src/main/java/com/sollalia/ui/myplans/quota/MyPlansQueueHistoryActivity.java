/*
 * Hosts the queue-history screen by inflating its layout resource and setting the subtitle from a
 * string resource, with no other logic.
 */
package com.sollalia.ui.myplans.quota;

import android.os.Bundle;

import com.sollalia.base.BaseFragmentActivity;

public class MyPlansQueueHistoryActivity extends BaseFragmentActivity {

    @Override
    protected final int getLayoutResId() {
        return 2130903064;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        setSubTitle(getString(2131493186));
    }
}
