/*
 * Bottom tab strip with two tabs, home and personal, each an icon above a selection marker. The
 * activity builds the tab views with createTab, stores them in the static tabs array and registers
 * this view as their click listener. setIndicator then moves the marker between tabs[0] and
 * tabs[1]. Clicks on a different tab are forwarded by tag to a PageSelectListener. Because tabs
 * and selectedIndex are static, they outlive any single strip and must be refilled before
 * setIndicator runs.
 */
package com.sollalia.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollalia.R;

import unnamed.AppUtils;
import unnamed.PageSelectListener;

public class FragmentIndicator extends LinearLayout implements View.OnClickListener {
    private static final String TAG = FragmentIndicator.class.getSimpleName();
    /**
     * Indexed by tab position; only 0 and 1 are valid indexes for setIndicator.
     */
    static View[] tabs = new View[2];
    /**
     * Static, so the selection survives a rebuild of the strip; setIndicator clears whatever tab
     * this still points at.
     */
    private static int selectedIndex = 0;
    private PageSelectListener indicateListener;

    private FragmentIndicator(Context context) {
        super(context);
    }

    public FragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    View createTab(int iconId, String iconTag) {
        LinearLayout linearLayout1 = new LinearLayout(getContext());
        linearLayout1.setOrientation(VERTICAL);
        linearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
        // Weight 1.0 on each column splits the strip width equally between the tabs.
        linearLayout1.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        linearLayout1.setPadding(0, AppUtils.dpToPx(getContext(), 10.0f), 0, 0);

            ImageView imageHLayout = new ImageView(getContext());
            // setIndicator finds this icon again through findViewWithTag with the same tag.
            imageHLayout.setTag(iconTag);
            imageHLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            imageHLayout.setImageResource(iconId);

            ImageView img = new ImageView(getContext());
            imageHLayout.setTag(iconTag);
            img.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            img.setImageResource(R.drawable.homepage_tab_selected);
            img.setVisibility(View.INVISIBLE);
            // The shared id lets setIndicator reach the marker of any tab with findViewById.
            img.setId(R.id.selected_img);
            img.setPadding(0, AppUtils.dpToPx(getContext(), 10.0f), 0, 0);
            linearLayout1.addView(imageHLayout);
            linearLayout1.addView(img);

        return linearLayout1;
    }

    public void setIndicator(int selectedIdx) {
        // Hides the old marker and restores the old tab's normal icon before marking the new tab.
        // For example, moving from 1 to 0 resets tabs[1] to the personal icon and shows tabs[0]'s
        // marker.
        tabs[selectedIndex].findViewById(R.id.selected_img).setVisibility(View.INVISIBLE);
        switch (selectedIndex) {
            case 0:
                ImageView image2 = (ImageView) tabs[selectedIndex].findViewWithTag("icon_tag_0");
                image2.setImageResource(R.drawable.homepage_tab_home_iconn);
                break;
            case 1:
                ImageView image3 = (ImageView) tabs[selectedIndex].findViewWithTag("icon_tag_1");
                image3.setImageResource(R.drawable.homepage_tab_pp_iconn);
                break;

            default:
                break;
        }

        tabs[selectedIdx].findViewById(R.id.selected_img).setVisibility(View.VISIBLE);
        switch (selectedIdx) {
            case 0:
                tabs[selectedIdx].findViewWithTag("icon_tag_0");

                break;

            case 1:
                tabs[selectedIdx].findViewWithTag("icon_tag_1");
                break;

            default:
                break;
        }
        selectedIndex = selectedIdx;
    }

    public void setOnIndicateListener(PageSelectListener l) {
        indicateListener = l;
    }

    @Override
    public void onClick(View v) {
        if (indicateListener == null) {
            return;
        }
        // The activity sets these tags. A click on the tab already selected, or on a tab with any
        // other tag, does nothing, and selectedIndex changes only in setIndicator.
        String tag = (String) v.getTag();
        if ("HomePage".equals(tag)) {
            if (selectedIndex != 0) indicateListener.onPageSelected(tag);
        } else if ("PersonalPage".equals(tag)) {
            if (selectedIndex != 1) indicateListener.onPageSelected(tag);
        }
    }
}
