/*
 * Adds a pull-down header and a load-more footer to ListView, both driven from onTouchEvent. The
 * header is a wrapper whose layout height follows the finger. Its content's measured height is the
 * threshold between a plain pull and a refresh. The footer tracks how far the list end is pulled
 * up. Each load sets pullRefreshing or pullLoading before calling the PullListener, and those
 * flags block a second request until the caller clears them.
 */
package com.sollalia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollalia.R;

import unnamed.PullListener;
import unnamed.RetryClickListener;

/**
 * A ListView with pull to refresh and load more. Pulling the header down past its full height
 * at the top of the list and letting go asks the listener for a refresh (onPullDown); pulling up
 * at the end of the list, or tapping the footer, asks for the next page (onPullUp). The caller
 * ends a load by clearing pullRefreshing and calling resetHeader, or by clearing pullLoading and
 * setting the footer back to state 0.
 */
public class XListView extends ListView {

    /** The header follows the finger at this fraction of its move. */
    private static final float PULL_RATIO = 0.55f;
    /** How far, in pixels, the list end must be pulled up to load more on release. */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * Set on a release that starts a refresh; while it is true, resetHeader keeps the header at
     * full height and moves leave the hint alone.
     */
    public boolean pullRefreshing;
    /**
     * Set by startLoadMore; while it is true, pulls and taps start no further load.
     */
    public boolean pullLoading;
    public FooterView footerView;

    private PullListener listener;
    private LinearLayout headerView;
    private View headerContent;
    private TextView headerHint;
    private TextView headerTime;
    private ProgressBar headerProgress;
    /**
     * Measured once in the constructor; a header taller than this on release starts a refresh.
     */
    private int headerContentHeight;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean footerAdded;
    /**
     * -1 means no gesture is being tracked; a move that arrives first takes its own Y, so its
     * delta is 0.
     */
    private float lastY = -1;
    /**
     * The upward pull, in pixels, gathered at the list end; it is reset on down and on release.
     */
    private float footerPull;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        // 10dp in pixels, for example 20 px at density 2.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        content.setPadding(0, padding, 0, padding);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(View.GONE);
        content.addView(headerProgress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setText(R.string.xListviewHeader_hintNormal);
        headerTime = new TextView(context);
        texts.addView(headerHint);
        texts.addView(headerTime);
        content.addView(texts);
        headerContent = content;

        // The header is a bottom-aligned box of variable height: at 0 it is hidden.
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.BOTTOM);
        headerView.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 keeps the header hidden until it is pulled.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // A spec of 0 is UNSPECIFIED, which gives the content its natural height even though its
        // wrapper starts at 0.
        content.measure(0, 0);
        headerContentHeight = content.getMeasuredHeight();
        // Passing false makes the header row not selectable.
        addHeaderView(headerView, null, false);

        footerView = new FooterView(context);
        footerView.setOnClickListener(new RetryClickListener(this));
        // The footer stays empty until setPullLoadEnable(true) is called.
        footerView.hide();
    }

    /** A tap on the footer loads the next page, unless loading is off or already running. */
    public static void retry(XListView listView) {
        listView.startLoadMore();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The load-more footer is added once, and so comes after any footer added before.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(PullListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // INVISIBLE hides the text but keeps the header's layout; with refresh off, moves no
        // longer grow the header.
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            // hide left both children gone and the padding at 0. show restores only the padding
            // and setState brings the hint back, so both calls are needed.
            footerView.show();
            footerView.setState(FooterView.STATE_NORMAL);
        } else {
            footerView.hide();
        }
    }

    public void setRefreshTime(String time) {
        // The time is appended after the prefix string exactly as given.
        headerTime.setText(getContext().getString(R.string.xListviewHeader_lastTime) + time);
    }

    /** Puts the header back: fully shown while a refresh runs, else hidden. */
    public void resetHeader() {
        if (!pullRefreshing) {
            headerHint.setText(R.string.xListviewHeader_hintNormal);
            headerProgress.setVisibility(View.GONE);
        }
        // For example, with a content height of 60 the header becomes 60 while refreshing and 0
        // otherwise.
        setHeaderHeight(pullRefreshing ? headerContentHeight : 0);
    }

    private int getHeaderHeight() {
        return headerView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // The height is clamped at 0: a height of 30 with a move of -100 px adds -55 and gives 0.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    private void startLoadMore() {
        // Keeps a second onPullUp from firing while one load is running.
        if (!pullLoadEnabled || pullLoading) {
            return;
        }
        pullLoading = true;
        footerView.setState(FooterView.STATE_LOADING);
        if (listener != null) {
            listener.onPullUp();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                footerPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                // The delta is measured from the previous event and is positive when the finger
                // moves down; getRawY is in screen coordinates, so the list's own movement does
                // not change it.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Acts only at the top of the list, either when the header is already showing (so
                // upward moves shrink it) or when the finger moves down.
                if (pullRefreshEnabled && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // At 0.55, a 20 px move grows the header by 11 px.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY * PULL_RATIO));
                    if (!pullRefreshing) {
                        // The hint turns to ready once the height passes the content height and
                        // turns back when it drops below.
                        headerHint.setText(getHeaderHeight() > headerContentHeight
                                ? R.string.xListviewHeader_hintReady : R.string.xListviewHeader_hintNormal);
                    }
                    // Holds the list at its first row so the header stays in view while it grows.
                    setSelection(0);
                } else if (pullLoadEnabled && !pullLoading && getLastVisiblePosition() == getCount() - 1) {
                    // An upward move has a negative deltaY, so moving 30 px up adds 30; moving
                    // down lowers the total, but never below 0.
                    footerPull = Math.max(0, footerPull - deltaY);
                    // Past 50 px the footer shows the release hint; below that it shows the normal
                    // hint.
                    footerView.setState(footerPull > PULL_LOAD_MORE_DELTA ? FooterView.STATE_READY : FooterView.STATE_NORMAL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // Releasing with the header partly shown always ends in resetHeader.
                if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
                    // For example, with a content height of 60, a header at 70 starts a refresh,
                    // while a header at 50 just closes.
                    if (pullRefreshEnabled && !pullRefreshing && getHeaderHeight() > headerContentHeight) {
                        pullRefreshing = true;
                        headerHint.setText(R.string.xListviewHeader_hintLoading);
                        headerProgress.setVisibility(View.VISIBLE);
                        if (listener != null) {
                            listener.onPullDown();
                        }
                    }
                    resetHeader();
                }
                // startLoadMore still checks pullLoadEnabled and pullLoading itself.
                if (footerPull > PULL_LOAD_MORE_DELTA) {
                    startLoadMore();
                }
                footerPull = 0;
                break;
            default:
                break;
        }
        // Always passes the event on, so the list keeps its own scrolling and clicks.
        return super.onTouchEvent(ev);
    }

    /** The load-more footer: state 0 asks for a pull or tap, 1 for a release, 2 shows loading. */
    public static class FooterView extends LinearLayout {
        public static final int STATE_NORMAL = 0;
        public static final int STATE_READY = 1;
        public static final int STATE_LOADING = 2;

        private final TextView hint;
        private final ProgressBar progress;
        /**
         * Kept so that show can restore the padding that hide removed.
         */
        private final int padding;

        public FooterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            padding = (int) (10 * getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progress.setVisibility(View.GONE);
            hint = new TextView(context);
            hint.setText(R.string.xListviewFooter_hintNormal);
            addView(progress);
            addView(hint);
        }

        public void setState(int state) {
            // Any state other than 1 or 2 is shown as state 0.
            progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
            hint.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
            hint.setText(state == STATE_READY ? R.string.xListviewFooter_hintReady : R.string.xListviewFooter_hintNormal);
        }

        /** A list row is measured even when gone, so hiding empties it to no height instead. */
        void hide() {
            progress.setVisibility(View.GONE);
            hint.setVisibility(View.GONE);
            // With both children gone and no padding, the row has no height.
            setPadding(0, 0, 0, 0);
        }

        void show() {
            setPadding(0, padding, 0, padding);
        }
    }
}
