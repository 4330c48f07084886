/*
 * Runs the yield trend tabs: four radio buttons each show a MonthHistoryYieldTrendFragment,
 * created on first selection and found again afterwards by a tag equal to its radio id, with the
 * previous one hidden. initContent and loadData send four yield history requests for this product,
 * for 1, 3, 6 and 12 months, each with a callback given its month. The setYieldN methods store
 * each series in its field and pass it on through updateData. The yield fields and the child
 * fields are the state that creation and arriving answers share.
 */
package com.sollalia.ui.homepage;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;

import android.support.v4.app.FragmentTransaction;
import unnamed.HistoryYieldResponseCallback;
import unnamed.YieldHistoryRequest;

/**
 * Yield trend tabs. Each child receives a month count and whichever yield series this fragment
 * holds at the moment the child is created; a series that arrives later is handed on to it.
 */
public class HistoryYieldTrendFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup;
    /**
     * Radio id of the child on screen; 0 until the first selection, so nothing is hidden then.
     */
    private int checkedId;
    private MonthHistoryYieldTrendFragment month1Fragment, month3Fragment, month6Fragment, month12Fragment;
    /**
     * Each stays null until its matching setter is called.
     */
    private double[][] yield1 = null, yield3 = null, yield6 = null, yield12 = null;
    private long productId;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_history_yield_trend;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        RadioButton radio_one_month = (RadioButton) findViewById(R.id.rb_15_days_yield);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        // The click creates and shows the first child before productId is read and before any
        // request is sent, so that child starts with yield1 still null and gets the series later
        // through setYield1.
        radio_one_month.performClick();
        // Must be read before getTitleText, whose requests carry productId.
        productId = getArguments().getLong("productId");
        getTitleText();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (this.checkedId != 0) {
            BaseFragment selectedFeagment = findFragment("" + this.checkedId);
            getFragmentManager().beginTransaction().hide(selectedFeagment).commitAllowingStateLoss();
        }
        BaseFragment f = findFragment("" + checkedId);
        if (f == null) {
            switch (checkedId) {
                case R.id.rb_15_days_yield:
                    if (month1Fragment == null) {
                        month1Fragment = new MonthHistoryYieldTrendFragment();
                        // Radio ids and month counts differ: rb_15_days_yield passes 1,
                        // rb_1_month_yield 3, rb_3_months_yield 6 and rb_6_months_yield 12. Later
                        // setYieldN calls reassign the field and hand the series to a child
                        // already made (updateData).
                        attachData(month1Fragment, 1, yield1);
                    }
                    f = month1Fragment;
                    break;
                case R.id.rb_1_month_yield:
                    if (month3Fragment == null) {
                        month3Fragment = new MonthHistoryYieldTrendFragment();
                        attachData(month3Fragment, 3, yield3);
                    }
                    f = month3Fragment;
                    break;
                case R.id.rb_3_months_yield:
                    if (month6Fragment == null) {
                        month6Fragment = new MonthHistoryYieldTrendFragment();
                        attachData(month6Fragment, 6, yield6);
                    }
                    f = month6Fragment;
                    break;
                case R.id.rb_6_months_yield:
                    if (month12Fragment == null) {
                        month12Fragment = new MonthHistoryYieldTrendFragment();
                        attachData(month12Fragment, 12, yield12);
                    }
                    f = month12Fragment;
                    break;
            }
        }
        f.setRetainInstance(false);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (!f.isAdded()) {
            transaction.add(R.id.content_container, f, checkedId + "");
        }
        transaction.show(f).commitAllowingStateLoss();
        this.checkedId = checkedId;
    }

    /**
     * months is the month count (1, 3, 6 or 12), stored under "month".
     */
    private static void attachData(MonthHistoryYieldTrendFragment fragment, int months, double[][] datas) {
        Bundle args = new Bundle();
        args.putSerializable("data", datas);
        args.putInt("month", months);
        fragment.setArguments(args);
    }

    /**
     * A reload sends all four requests again; each setter then replaces the stored series and the
     * chart already shown.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getTitleText();
    }

    /**
     * One request per month count, 1, 3, 6 and 12, matching the four setYieldN methods.
     */
    private void getTitleText() {
        loadHistory(1);
        loadHistory(3);
        loadHistory(6);
        loadHistory(12);
    }

    private void loadHistory(final int month) {
        YieldHistoryRequest yieldHistoryRequest = new YieldHistoryRequest(productId, month);
        request(yieldHistoryRequest, new HistoryYieldResponseCallback(this, month));
    }

    /**
     * Stores the series even when no child exists yet, so attachData can hand it over when the
     * 15-day tab is first chosen.
     */
    public void setYield1(double[][] yield1) {
        this.yield1 = yield1;
        updateData(month1Fragment, 1, yield1);
    }

    public void setYield3(double[][] yield3) {
        this.yield3 = yield3;
        updateData(month3Fragment, 3, yield3);
    }

    public void setYield6(double[][] yield6) {
        this.yield6 = yield6;
        updateData(month6Fragment, 6, yield6);
    }

    public void setYield12(double[][] yield12) {
        this.yield12 = yield12;
        updateData(month12Fragment, 12, yield12);
    }

    /**
     * Hands a series that came after its child was made to the child's arguments and, once its
     * view is there, to its chart.
     */
    private static void updateData(MonthHistoryYieldTrendFragment fragment, int month, double[][] datas) {
        // No child yet: the stored field reaches it through attachData when it is created.
        if (fragment == null) {
            return;
        }
        // Changes the child's existing argument bundle in place, so it holds the latest series.
        fragment.getArguments().putSerializable("data", datas);
        // areaChartView is null until the child's view exists; until then only the arguments carry
        // the series.
        if (fragment.areaChartView != null) {
            fragment.areaChartView.setValue(datas, month);
            fragment.areaChartView.invalidate();
        }
    }

    /**
     * null until the 15-day tab has been selected once.
     */
    public MonthHistoryYieldTrendFragment getMonth1Fragment() {
        return month1Fragment;
    }

    /**
     * The static forms below delegate to the instance methods, for classes that hold the fragment.
     */
    public static void setYield1(HistoryYieldTrendFragment fragment, double[][] yield1) {
        fragment.setYield1(yield1);
    }

    public static void setYield3(HistoryYieldTrendFragment fragment, double[][] yield3) {
        fragment.setYield3(yield3);
    }

    public static void setYield6(HistoryYieldTrendFragment fragment, double[][] yield6) {
        fragment.setYield6(yield6);
    }

    public static void setYield12(HistoryYieldTrendFragment fragment, double[][] yield12) {
        fragment.setYield12(yield12);
    }

    public static MonthHistoryYieldTrendFragment getMonth1Fragment(HistoryYieldTrendFragment fragment) {
        return fragment.getMonth1Fragment();
    }
}
