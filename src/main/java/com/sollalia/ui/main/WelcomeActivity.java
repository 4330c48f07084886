/*
 * Splash screen that clears the debug flag, then posts a WelcomeRunnable on its handler to run
 * 1500 ms later. onDestroy removes that pending task, so it does not fire once the activity is
 * torn down.
 */
package com.sollalia.ui.main;

import android.os.Bundle;
import android.os.Handler;

import com.sollalia.DRApplication;
import com.sollalia.base.BaseFragmentActivity;

import unnamed.WelcomeRunnable;

public class WelcomeActivity extends BaseFragmentActivity{

    private Handler handler = new Handler();
    private Runnable delayedStartTask = null;

    @Override
    protected final int getLayoutResId() {
        return 2130903173;
    }

    @Override
    protected final void initContent(Bundle state) {
        DRApplication.getInstance().resetDebugFlag(false);

        delayedStartTask = new WelcomeRunnable(this);
        handler.postDelayed(delayedStartTask, 1500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacks(delayedStartTask);
        }
    }
}
