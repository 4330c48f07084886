/*
 * Shows a guide screen titled from a string resource; its onClick launches another installed app
 * by a fixed package name.
 */
package com.sollalia.ui.settings;

import android.os.Bundle;
import android.view.View;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;

public class SettingsWeixinGuard extends BaseFragmentActivity {
    @Override
    protected final void initContent(final Bundle savedInstanceState) {
        this.setSubTitle(getString(R.string.activity_weixin_guard));
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_weixin_guard;
    }
    
    /**
     * Any exception thrown by the launch, such as when that app is missing, shows the not-found
     * toast.
     */
    public void onClick(View v) {
    	try {
    		startActivity(getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
    	} catch (Exception e) {
    		showToast(getString(R.string.weixin_guard_not_found));
    	}
    }
}
