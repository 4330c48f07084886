/*
 * Hosts the my-plans screen. A radio group of three tabs swaps child fragments inside
 * R.id.fragmentHost, and an options menu item opens MyPlansSettingActivity. A one-time coach-mark
 * dialog highlights that menu item. Each child fragment is tagged with its radio button id, so it
 * is created once and then only hidden or shown. initContent must run before the menu is created,
 * because onCreateOptionsMenu posts to handler3, which initContent creates.
 */
package com.sollalia.ui.myplans;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;
import com.sollalia.ui.myplans.quota.MyPlansQueuingListFragment;

import unnamed.DialogDismissListener2;
import unnamed.DialogDismissListenerAlt;
import android.support.v4.app.FragmentTransaction;
import unnamed.PageRefreshTask;
import unnamed.ViewName;

@ViewName(name = "MyPlansPageFragment")
public class MyPlansPageFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Radio id of the visible tab. The value 0 means no tab has been shown yet, so nothing is
     * hidden on the first switch.
     */
    private int selectedTabId;
    private Handler handler3;
    /**
     * Set once the coach-mark dialog is built; while it is non-null, showReinvestGuide will not
     * build a second one.
     */
    private HoledView guideView;

    public MyPlansPageFragment() {
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    protected final int getContentLayoutResId() {
        return R.layout.my_plans_page_fragment;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        RadioButton buttonRepayment = (RadioButton) findView(R.id.button_repayment);
        RadioGroup tabHost = (RadioGroup) findView(R.id.tabHost);
        tabHost.setOnCheckedChangeListener(this);
        // Clicking the button checks it, which fires onCheckedChanged and loads the repayment tab
        // as the first visible page.
        buttonRepayment.performClick();

        handler3 = new Handler();
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        if (selectedTabId != 0) {
            // The tag is the radio id as a string, the same tag used when that fragment was added.
            BaseFragment lastFragment = findFragment(String.valueOf(selectedTabId));
            getFragmentManager().beginTransaction().hide(lastFragment).commit();
        }

        String tag = String.valueOf(checkedId);
        Fragment newFragment = findFragment(tag);
        if (newFragment == null) {
            // Any id other than the queuing-list and trade-history buttons falls back to the
            // repayment list.
            switch (checkedId) {
                case R.id.button_queuingList:
                    newFragment = new MyPlansQueuingListFragment();
                    break;

                case R.id.button_tradeHistory:
                    newFragment = new MyPlansTradeHistoryFragment();
                    break;

                default:
                    newFragment = new MyPlansRepaymentFragment();
                    break;
            }
        }

        newFragment.setRetainInstance(false);
        FragmentTransaction tran = getFragmentManager().beginTransaction();
        // A fragment found by its tag is already added, so only new ones are added. Both kinds
        // then go through show, which undoes an earlier hide.
        if (!newFragment.isAdded()) {
            tran.add(R.id.fragmentHost, newFragment, tag);
        }

        tran.show(newFragment).commit();
        selectedTabId = checkedId;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.my_plans_page, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // This dereferences handler3, which is null until initContent has run.
        handler3.postDelayed(new PageRefreshTask(MyPlansPageFragment.this), 50);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_setting) {
            launchActivity(new Intent(getActivity(), MyPlansSettingActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final int getTitleResId() {
        return R.string.container_my_plans_title;
    }

    public static void showReinvestGuide(final MyPlansPageFragment fragment) {
        // The preferences file is named after the fragment class, so the shown flag is kept per
        // class name.
        SharedPreferences preferences = fragment.getActivity().getSharedPreferences(fragment.getClass().getSimpleName(), Context.MODE_PRIVATE);
        boolean guideShowed = preferences.getBoolean("show_reinvest_guide_once", false);
        if (!guideShowed) {
            View menuSetting = fragment.getActivity().findViewById(R.id.menu_setting);
            // If the menu view cannot be found yet, nothing is stored, so a later call can still
            // show the guide.
            if (menuSetting != null && fragment.guideView == null) {
                final Dialog dialog = new Dialog(fragment.getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.main_tab_coach_marks);
                dialog.show();

                fragment.guideView = (HoledView) dialog.findViewById(R.id.mask_hv);

                int[] btLocs = new int[2];
                menuSetting.getLocationInWindow(btLocs);
                int btWidth = menuSetting.getWidth();
                int btHeight = menuSetting.getHeight();
                // Example: a 96 by 112 pixel button at window x 900 gives centerX 948, centerY 56
                // and radius 56. The vertical centre comes from the button height alone, not from
                // its window y.
                int centerX = btLocs[0] + btWidth / 2;
                int centerY = 0 + btHeight / 2;
                int btRadius = Math.max(btWidth, btHeight) / 2;

                fragment.guideView.setX(centerX);
                fragment.guideView.setY(centerY);
                fragment.guideView.setRadius(btRadius);

                fragment.guideView.setOnClickListener(new DialogDismissListener2(fragment, dialog));
                dialog.findViewById(R.id.coach_mark_hint_message_tv).setOnClickListener(new DialogDismissListenerAlt(fragment, dialog));
                // The dialog window is full-screen, undimmed and given a transparent background,
                // so only the mask layout covers the activity.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.dimAmount = 0f;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Stored only after the dialog is shown, so the guide appears at most once while
                // this preference exists.
                preferences.edit().putBoolean("show_reinvest_guide_once", true).commit();
            }
        }
    }
}
