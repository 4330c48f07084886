/*
 * Shows either a purchase notice or a value description child under a RadioGroup. It hides the
 * child shown before and adds or shows the chosen one in one container, tagged with its radio
 * button id. The first button is clicked in initContent, after the listener is set, so the
 * purchase notice opens first.
 */
package com.sollalia.ui.homepage;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;
import com.sollalia.common.viewholder.Res;

import android.support.v4.app.FragmentTransaction;

public class ExplainFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @Res(R.id.radioGroup)
    private RadioGroup radioGroup;
    /**
     * Radio id of the child on screen; 0 until the first selection, so nothing is hidden then.
     */
    private int checkedId;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_explain;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        RadioButton radio_technique = (RadioButton) findViewById(R.id.rb_purchase_notice);
        radioGroup.setOnCheckedChangeListener(this);
        radio_technique.performClick();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (this.checkedId != 0) {
            BaseFragment selectedFeagment = findFragment("" + this.checkedId);
            getFragmentManager().beginTransaction().hide(selectedFeagment).commitAllowingStateLoss();
        }
        BaseFragment f = findFragment("" + checkedId);
        // With no field to keep them, a child is created anew whenever no fragment carries its
        // tag.
        if (f == null) {
            switch (checkedId) {
                case R.id.rb_purchase_notice:
                    f = new PurchaseNoticeFragment();
                    break;
                case R.id.rb_value_description:
                    f = new ValueDescriptionFragment();
                    break;
            }
        }
        f.setRetainInstance(false);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (!f.isAdded()) {
            transaction.add(R.id.fragment_container, f, checkedId + "");
        }
        transaction.show(f).commitAllowingStateLoss();
        this.checkedId = checkedId;
    }
}
