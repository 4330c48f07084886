/*
 * Hosts an image banner: a ViewPager with a hidden CirclePageIndicator and one
 * BannerAutoScrollListener, which serves both as the page-change listener and as a Runnable on
 * handler2. initContent finds the views and builds the pager; loadDataIfNeeded rebuilds it only
 * when the adapter is missing, and loadData only when the listener is. onDestroyView drops pending
 * runs of the listener. The static getters let other classes reach the pager, the handler and the
 * listener.
 */
package com.sollalia.ui.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.BannerAutoScrollListener;
import unnamed.BannerPagerAdapter;

public class BannerFragment extends BaseFragment {

    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private BannerAutoScrollListener pageListener;
    /**
     * 广告轮播用的Handler
     */
    private Handler handler2 = new Handler();

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.notice_fragment;
    }

    @Override
    public void loadDataIfNeeded() {
        // The pager is rebuilt here only while viewPager.getAdapter() is still null.
        if (viewPager != null && viewPager.getAdapter() == null) {
            getTitleText();
        }
        super.loadDataIfNeeded();
    }

    @Override
    protected void loadData() {
        if (pageListener == null) {
            getTitleText();
        }
        super.loadData();
    }

    @Override
    public void onDestroyView() {
        if (pageListener != null) {
            // Stops any scheduled auto-scroll step so it does not run after the view is gone.
            handler2.removeCallbacks(pageListener);
        }
        super.onDestroyView();
    }

    /**
     * viewPager滚动监听
     */
    private void getTitleText() {
        // A fresh adapter on each call; the indicator is attached again so it follows the pager
        // with its new adapter.
        BannerPagerAdapter adapter = new BannerPagerAdapter(this, null);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        // The listener is created once and then reused; on a rebuild its queued runs are removed
        // first, so none left from the old adapter fire.
        if (pageListener == null) {
            pageListener = new BannerAutoScrollListener(this, (byte) 0);
        } else {
            //移除轮播
            handler2.removeCallbacks(pageListener);
        }
        indicator.setOnPageChangeListener(pageListener);
        indicator.setVisibility(View.GONE);

    }

    @Override
    public boolean handleResponse(APIResponse<? extends JSONDeserializable> response) {
        return super.handleResponse(response);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.banner_viewpager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        getTitleText();
    }

    public static ViewPager getBannerPager(BannerFragment fragment) {
        return fragment.viewPager;
    }

    public static Handler getHandler(BannerFragment fragment) {
        return fragment.handler2;
    }

    public static BannerAutoScrollListener getPageListener(BannerFragment fragment) {
        return fragment.pageListener;
    }
}
