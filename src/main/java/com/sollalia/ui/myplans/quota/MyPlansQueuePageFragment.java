/*
 * Hosts two tabs, pending and history, as child fragments switched by a RadioGroup. initContent
 * registers this fragment as the group's listener and clicks the pending button, which reaches
 * onCheckedChanged for the first tab. onCheckedChanged hides the child that was shown before. It
 * then finds or creates the child for the new id under a tag equal to that id as a string, adds it
 * on first use and shows it. selectedId remembers the current tab between calls.
 */
package com.sollalia.ui.myplans.quota;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;

import android.support.v4.app.FragmentTransaction;

public class MyPlansQueuePageFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * 0 means no tab has been shown yet; otherwise it holds the view id of the visible tab, whose
     * child fragment is tagged with that id as a string.
     */
    private int selectedId;

    public MyPlansQueuePageFragment(){
        setHasOptionsMenu(true);
    }

    @Override
    protected final int getContentLayoutResId() {
        return 2130903151;
    }

    @Override
    protected final int getTitleResId() {
        return 2131493112;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        RadioButton button = (RadioButton) findView(R.id.btn_tab_back_pending);
        ((RadioGroup) findView(R.id.rg_queue_page_tabs)).setOnCheckedChangeListener(this);

        // The listener is set before the click, so the first tab is created through
        // onCheckedChanged.
        button.performClick();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(selectedId != 0){
            BaseFragment fragment = findChildFragment("" + selectedId);
            getChildFragmentManager().beginTransaction().hide(fragment).commit();
        }
        String key = "" + checkedId;
        BaseFragment fragment = findChildFragment(key);

        if(fragment == null) {
            // Any checked id other than the pending button gets the history list.
            switch (checkedId) {
                case R.id.btn_tab_back_pending:
                    fragment = new MyPlansQueuingListFragment();
                    break;
                default:
                    fragment = new MyPlansQueueHistoryListFragment();
                    break;
            }
        }

        fragment.setRetainInstance(false);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // A fragment that is already added is only shown again, not added a second time under the
        // same tag.
        if (!fragment.isAdded()) {
            ft.add(R.id.ll_queue_data_content, fragment, key);
        }
        ft.show(fragment);
        ft.commit();

        selectedId = checkedId;
    }
}
