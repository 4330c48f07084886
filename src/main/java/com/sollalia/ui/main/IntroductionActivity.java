/*
 * Shows an introductory pager with its action bar hidden. initContent stores this instance in a
 * static field for getActiveActivity, sets an IntroPagerAdapter on the pager view and then binds
 * the circle indicator to that pager. Responses are ignored.
 */
package com.sollalia.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.IntroPagerAdapter;

public class IntroductionActivity extends BaseFragmentActivity {
    public static int[] pageImages = {
            2130837672,
            2130837673,
            2130837674,
            2130837675 };

    private static Activity activeActivity;
    public static Activity getActiveActivity(){
        return activeActivity;
    }
    private IntroPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private CirclePageIndicator pageIndicator;

    @Override
    protected final int getLayoutResId() {
        return 2130903118;
    }

    @Override
    protected final void initContent(Bundle state) {
        getActionBar().hide();

        // The static reference keeps pointing at this instance until a later initContent call
        // overwrites it.
        activeActivity = this;
        pagerAdapter = new IntroPagerAdapter(this, getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // Binding must come after setAdapter, because the indicator reads the pager's adapter when
        // it is attached.
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    public final boolean handleResponse(APIResponse<? extends JSONDeserializable> response) {
        // 无需处理
        return false;
    }
}
