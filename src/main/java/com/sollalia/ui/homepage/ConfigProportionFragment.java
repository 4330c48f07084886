/*
 * Switches between three child fragments (asset shares, investment strategies, ways of raising)
 * from a RadioGroup. Each child is created on its first selection and given its list and the
 * modification date out of this fragment's arguments, repackaged under "data" and "date". After
 * that it is found again by a tag equal to its radio button id. Switching hides the previous child
 * and adds or shows the new one in one container. initContent must register the listener before
 * clicking the first button, so that the first child appears.
 */
package com.sollalia.ui.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;
import com.sollalia.net.api_v3.content.ProductDetailCMSContent;

import java.io.Serializable;
import java.util.List;

import android.support.v4.app.FragmentTransaction;

public class ConfigProportionFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup radioGroup;
    /**
     * Radio id of the child on screen; 0 means none has been shown yet, so there is nothing to
     * hide.
     */
    private int selectedId;
    private AssetConfigFragment assetFragment;
    private StrategyFragment strategyFragment;
    private RaiseFragment raiseFragment;
    /**
     * Colours handed to the asset chart in AssetConfigFragment, which only draws lists of up to
     * five entries.
     */
    public static final int[] chartColors = new int[]{
            Color.parseColor("#efc176"),
            Color.parseColor("#4ba4cc"),
            Color.parseColor("#cc5652"),
            Color.parseColor("#d69e41"),
            Color.parseColor("#7C7C7C")
    };

    @Override
    protected int getContentLayoutResId() {
        return R.layout.config_proportion_fragment;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        RadioButton radioButton = (RadioButton) findViewById(R.id.radio_assets_config);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        // Clicking checks the button, which fires onCheckedChanged and shows the asset tab.
        radioButton.performClick();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (selectedId != 0) {
            // Looks up the shown child by the same string used as its tag when it was added.
            BaseFragment selectedFeagment = findFragment("" + selectedId);
            getFragmentManager().beginTransaction().hide(selectedFeagment).commitAllowingStateLoss();
        }
        BaseFragment f = findFragment("" + checkedId);
        if (f == null) {
            switch (checkedId) {
                case R.id.radio_assets_config:
                    // The field keeps the child across selections, so its arguments are set only
                    // once, from the parent's arguments at that moment.
                    if (assetFragment == null) {
                        assetFragment = new AssetConfigFragment();
                        List<ProductDetailCMSContent.UnderlyingAssetsBean> list = (List<ProductDetailCMSContent.UnderlyingAssetsBean>) getArguments().getSerializable("underlyingAssets");
                        String modifyDate = getArguments().getString("modifyDate");
                        attachData(list, modifyDate, assetFragment);
                    }
                    f = assetFragment;
                    break;
                case R.id.radio_investment_strategy:
                    if (strategyFragment == null) {
                        strategyFragment = new StrategyFragment();
                        List<ProductDetailCMSContent.InvestmentStrategiesBean> list = (List<ProductDetailCMSContent.InvestmentStrategiesBean>) getArguments().getSerializable("investmentStrategies");
                        String modifyDate = getArguments().getString("modifyDate");
                        attachData(list, modifyDate, strategyFragment);
                    }
                    f = strategyFragment;
                    break;
                case R.id.radio_raise_way:
                    if (raiseFragment == null) {
                        raiseFragment = new RaiseFragment();
                        List<ProductDetailCMSContent.RasingWaysBean> list = (List<ProductDetailCMSContent.RasingWaysBean>) getArguments().getSerializable("rasingWays");
                        String modifyDate = getArguments().getString("modifyDate");
                        attachData(list, modifyDate, raiseFragment);
                    }
                    f = raiseFragment;
                    break;
            }
        }
        f.setRetainInstance(false);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (!f.isAdded()) {
            // Added only on first display; later selections just show the existing child.
            transaction.add(R.id.asset_fragment_container, f, checkedId + "");
        }
        transaction.show(f).commitAllowingStateLoss();
        selectedId = checkedId;
    }

    private static void attachData(List list, String modifyDate, BaseFragment fragment) {
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) list);
        args.putString("date", modifyDate);
        fragment.setArguments(args);

    }
}
