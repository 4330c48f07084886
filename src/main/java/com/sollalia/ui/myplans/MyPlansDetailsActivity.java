/*
 * Detail screen for one plan order identified by the loanId and orderId extras. A radio group
 * switches between two tab fragments, each kept under a tag made from its radio id. The plan note
 * is loaded on init and again on every onTrackPage, and its trade id and fee rate decide what the
 * footer button does: cancel an open trade, open the fee-based transfer dialog, or offer a
 * whole-amount transfer. The static helpers let dialog listeners and response callbacks read and
 * store the note and start the transfer, cancel and trades requests.
 */
package com.sollalia.ui.myplans;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.EventsUtils$EventClicks;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v2.content.PlanNote;
import com.sollalia.net.api_v2.content.PlanTrades$UserPlanTrade;

import unnamed.AgreementClickListener;
import unnamed.AmountTextWatcher;
import unnamed.AppUtils;
import unnamed.CancelTradeCallback;
import unnamed.ConfirmDialog;
import unnamed.ConfirmNegativeListener;
import unnamed.ConfirmPositiveListener;
import unnamed.InvestDialog;
import unnamed.MoneyFormatter;
import unnamed.OptionsDialog;
import unnamed.OptionsDialogListener;
import unnamed.PlanNoteCallback;
import unnamed.PlanNoteRequest;
import unnamed.PlanTradesRequest;
import unnamed.PlanTransferRequest;
import unnamed.TradesCallback;
import unnamed.TransferCallback;
import unnamed.TransferDialogListener;

public class MyPlansDetailsActivity extends BaseFragmentActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
    @Res(R.id.actionbar_text_two)
    private TextView txtFooterLabel;

    @Res(R.id.btn_actionbar_two)
    private Button btnTransfer;

    /**
     * Missing extras default to 0. The ids are passed to the tab fragments and to the plan note
     * request.
     */
    private long loanId;

    private long orderId;
    private String planTitle;

    /**
     * Set through setPlanNote. onClick, showTransferDialog's callers and the static request
     * helpers all read it, so they depend on a note having been loaded.
     */
    private PlanNote planNote;
    private PlanTrades$UserPlanTrade userPlanTrade;

    /**
     * Radio id of the tab now shown, or 0 before the first selection. The same id, as a string, is
     * that tab's fragment tag.
     */
    private int checkedId = 0;

    @Override
    protected final int getLayoutResId() {
        return 2130903161;
    }

    @Override
    protected final void initContent(Bundle state) {
        Intent intent = this.getIntent();
        loanId = intent.getLongExtra("loanId", 0);
        orderId = intent.getLongExtra("orderId", 0);
        planTitle = intent.getStringExtra("planTitle");
        setSubTitle(planTitle);

        btnTransfer.setOnClickListener(this);

        // The listener is attached before performClick, so the click reaches onCheckedChanged and
        // creates the first tab's fragment.
        RadioButton radioButton = (RadioButton)findViewById(R.id.item_interest);
        RadioGroup tabs = (RadioGroup)findViewById(R.id.tabs_rg);
        tabs.setOnCheckedChangeListener(this);

        radioButton.performClick();

        loadPlanNote();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int newCheckedId) {
        // The previous tab's fragment is found by its tag and hidden before the new one is shown.
        if(checkedId != 0){
            BaseFragment fragment = findFragment("" + checkedId);
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }

        // The tag is the radio id as a string, e.g. id 42 gives "42", so returning to a tab reuses
        // its fragment.
        String tag = "" + newCheckedId;
        Fragment fragment = findFragment(tag);
        if(fragment == null) {
            // The interest tab gets loanId, orderId and title. Every other id gets the invest
            // fragment with only loanId.
            switch(newCheckedId){
                case R.id.item_interest:
                    Bundle bundle = new Bundle();
                    bundle.putLong("loanId", loanId);
                    bundle.putLong("orderId", orderId);
                    bundle.putString("planTitle", planTitle);

                    fragment = new MyPlansInterestFragment();
                    fragment.setArguments(bundle);
                    break;
                default:
                    bundle = new Bundle();
                    bundle.putLong("loanId", loanId);
                    fragment = new MyPlansInvestFragment();
                    fragment.setArguments(bundle);
                    break;
            }
        }

        fragment.setRetainInstance(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Added into the container only the first time; later selections only show it.
        if(!fragment.isAdded()) {
            transaction.add(2131362272, fragment, tag);
        }

        transaction.show(fragment).commitAllowingStateLoss();

        // Recorded last so the next change knows which fragment to hide.
        checkedId = newCheckedId;
    }

    @Override
    public void onClick(View v) {
        // A trade id above 0 takes the cancel path; 0 or less takes the start path.
        if(planNote.getTradeId() > 0){
            // 取消转让
            AppUtils.trackClick(EventsUtils$EventClicks.TRANSFER_PLAN_CANCEL);
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(2131493161);
            dialog.setPositiveButton(
                    getString(2131493136),
                    new ConfirmPositiveListener(this, dialog));
            dialog.setNegativeButton(
                    getString(2131493132),
                    new ConfirmNegativeListener(this, dialog));
            dialog.show();
        }else {
            // 开始转让
            if(planNote.getServiceFeeRate() > 0) {
                // 按比例收取手续费
                showTransferDialog(planNote);
            }else {
                // 转让全部
                final PlanNote note = planNote;

                // Two buttons with ids -3 and -2 are shown in the order -2, -3.
                // OptionsDialogListener gets the note captured above to act on the choice.
                OptionsDialog optionsDialog = new OptionsDialog(this);
                optionsDialog.addButton(-3, getString(2131493480));
                optionsDialog.addButton(-2, getString(2131493163));
                optionsDialog.setTitle(getString(2131493480));
                optionsDialog.setMessage(getString(2131493173));
                optionsDialog.setButtonOrder(new int[]{-2, -3});
                optionsDialog.listener = new OptionsDialogListener(this, note);
                optionsDialog.show();
            }
            // Recorded for both start paths once their dialog has been shown.
            AppUtils.trackClick(EventsUtils$EventClicks.TRANSFER_PLAN);
        }
    }

    @Override
    protected final void onTrackPage() {
        super.onTrackPage();

        loadPlanNote();
    }

    private void loadPlanNote() {
        sendRequest(
                new PlanNoteRequest(loanId, orderId),
                new PlanNoteCallback(this));
    }

    /**
     * Builds the partial-transfer dialog over a blurred snapshot of the screen and pre-fills the
     * committed amount. It then lists the amount, the minimum, days held, fee and net amount, and
     * attaches a watcher that updates fee and net amount as the input changes.
     */
    private void showTransferDialog(PlanNote note) {
        InvestDialog dialog = new InvestDialog(this, new TransferDialogListener(this, note));
        dialog.setTitle(getString(2131492930));

        // Snapshots the whole window. An existing drawing cache is destroyed and rebuilt so the
        // image reflects the current screen.
        View view = getWindow().getDecorView();
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);

        if (view.getDrawingCache() == null) {
            view.buildDrawingCache();
        } else {
            view.destroyDrawingCache();
            view.buildDrawingCache();
        }
        Bitmap bm = view.getDrawingCache();
        dialog.getWindow().setWindowAnimations(2131558504);
        // Crops everything above frame.top, then shrinks both sides to a sixth, e.g. 1080x1920
        // with top 60 becomes 1080x1860, then 180x310.
        Bitmap cutBmp = Bitmap.createBitmap(
                bm,
                0,
                frame.top,
                bm.getWidth(),
                bm.getHeight() - frame.top);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                cutBmp,
                cutBmp.getWidth() / 6,
                cutBmp.getHeight() / 6,
                false);
        try {
            // The blur radius is divided by the same factor of six as the bitmap, so the blur
            // matches the downscaled image.
            cutBmp = AppUtils.blurBitmap(
                    scaledBitmap,
                    this.getResources().getDimensionPixelSize(2131099662) / 6,
                    2);
            dialog.imgBg.setImage(cutBmp);
        } catch (Exception e) {
            // background stays unblurred on failure
        }

        String btnText = getString(2131493162);
        if (btnText == null) {
            dialog.btnInvest.setVisibility(View.GONE);
        } else {
            dialog.btnInvest.setText(btnText);
        }

        String editorLabel = getString(2131493175);
        String editHint = getString(2131493165);
        String editHintUnit = getString(2131493479);
        dialog.inputLayout.setVisibility(View.VISIBLE);
        dialog.txtEditorLabel.setText(editorLabel);
        // Pre-filled by string concatenation, e.g. 5000.0 shows as "5000.0". The editor then
        // limits input to two decimal places.
        dialog.edtInvest.setText("" + note.getCommittedAmount());
        dialog.edtInvest.setHint(editHint);
        dialog.txtEditorUnit.setText(editHintUnit);
        dialog.edtInvest.setDecimalPlaces(2);

        // 加入相关的说明
        dialog.addDescriptionItem(
                getString(2131493168),
                MoneyFormatter.formatAmountWithUnit(note.getCommittedAmount()));

        // 最小转让金额
        if(planNote.getMinPartialTransferAmount() <= planNote.getCommittedAmount()) {
            // The minimum is listed only when it does not exceed the committed amount, e.g.
            // minimum 100 with 5000 committed is shown.
            dialog.addDescriptionItem(
                    getString(2131493170),
                    MoneyFormatter.formatAmountWithUnit(planNote.getMinPartialTransferAmount()));
        }

        // Integer millisecond division truncates before the cast, giving whole days, e.g. 36 hours
        // counts as 1 day.
        double days = (double) ((System.currentTimeMillis() - MoneyFormatter.parseDateMillis(note.getInvestmentDate())) / (24 * 3600 * 1000));
        dialog.addDescriptionItem(
                getString(2131493166),
                getString(2131493198, MoneyFormatter.formatInt(days)));

        // Fee and net amount start from the full committed amount, e.g. 5000 at rate 0.005 gives
        // fee 25 and net 4975. The returned views are kept so the watcher can update them.
        TextView tvFee = dialog.addDescriptionItem(
                getString(2131493164),
                MoneyFormatter.formatAmountWithUnit(note.getCommittedAmount() * note.getServiceFeeRate()));
        TextView tvTransferAmount = dialog.addDescriptionItem(
                getString(2131493172),
                MoneyFormatter.formatAmountWithUnit(note.getCommittedAmount() * (1 - note.getServiceFeeRate())));

        // A trade id of 0 adds the agreement text, except for loan 194801. Any other trade id
        // shows the error text and disables the amount field.
        if(note.getTradeId() == 0) {
            // 存放合同
            if(note.getLoanId() != 194801) {
                // The agreement string is HTML built around a link. Clicks on the whole text view
                // go to AgreementClickListener.
                String agreementText = getString(2131493157,
                        AppUtils.buildUrl("public/secondary-market-agreement?protocol=secondary-market-agreement"));
                Spanned span = Html.fromHtml(agreementText);

                dialog.textLayout.setVisibility(View.VISIBLE);
                View textView = dialog.getLayoutInflater().inflate(2130903149, null);
                TextView tv = (TextView) InvestDialog.findView(textView, R.id.txt_dialog);
                tv.setText(span);
                dialog.textLayout.addView(textView);
                tv.setOnClickListener(new AgreementClickListener(this));
            }
        }else{
            // 已经有转让订单的错误
            String err = getString(2131493174);
            dialog.txtError.setVisibility(View.VISIBLE);
            dialog.txtError.setText(err);
            dialog.edtInvest.setEnabled(false);
        }

        // 当金额改变时, 显示出手续费和应收金额
        TextWatcher watcher = new AmountTextWatcher(
                this,
                note,
                dialog,
                tvFee,
                tvTransferAmount);

        // The watcher is attached after the initial setText, so pre-filling does not trigger it.
        dialog.edtInvest.editText.addTextChangedListener(watcher);

        dialog.show();
    }


    /**
     * Sends a transfer of nowAmount, with the flag true when it is less than oldAmount, e.g. 3000
     * of 5000 sends true and 5000 of 5000 sends false. Loading is shown with false here, while the
     * cancel and trades requests pass true.
     */
    public static void requestTransfer(MyPlansDetailsActivity myPlansDetailsActivity, double oldAmount, double nowAmount) {
        myPlansDetailsActivity.showLoading(false);
        myPlansDetailsActivity.sendRequest(
                new PlanTransferRequest(myPlansDetailsActivity.planNote.getLoanId(), myPlansDetailsActivity.planNote.getOrderId(), nowAmount < oldAmount, nowAmount),
                new TransferCallback(myPlansDetailsActivity));
    }

    /**
     * Cancels using only the note's trade id.
     */
    public static void cancelTrade(MyPlansDetailsActivity myPlansDetailsActivity) {
        myPlansDetailsActivity.showLoading(true);
        myPlansDetailsActivity.sendRequest(
                new PlanTransferRequest(myPlansDetailsActivity.planNote.getTradeId()),
                new CancelTradeCallback(myPlansDetailsActivity));
    }

    public static PlanNote getPlanNote(MyPlansDetailsActivity myPlansDetailsActivity) {
        return myPlansDetailsActivity.planNote;
    }

    public static PlanNote setPlanNote(MyPlansDetailsActivity myPlansDetailsActivity, PlanNote planNote) {
        myPlansDetailsActivity.planNote = planNote;
        return myPlansDetailsActivity.planNote;
    }

    public static PlanTrades$UserPlanTrade getUserPlanTrade(MyPlansDetailsActivity myPlansDetailsActivity) {
        return myPlansDetailsActivity.userPlanTrade;
    }

    public static PlanTrades$UserPlanTrade setUserPlanTrade(MyPlansDetailsActivity myPlansDetailsActivity, PlanTrades$UserPlanTrade userPlanTrade) {
        myPlansDetailsActivity.userPlanTrade = userPlanTrade;
        return myPlansDetailsActivity.userPlanTrade;
    }

    public static View findOverlayView(MyPlansDetailsActivity myPlansDetailsActivity, int layout_back_drop) {
        return myPlansDetailsActivity.findViewById(2131361858);
    }

    public static View findBottomBar(MyPlansDetailsActivity myPlansDetailsActivity, int actionbar_two) {
        return myPlansDetailsActivity.findViewById(actionbar_two);
    }

    public static View findContentView(MyPlansDetailsActivity myPlansDetailsActivity, int content) {
        return myPlansDetailsActivity.findViewById(content);
    }

    /**
     * Lets code outside the class request the plan note again.
     */
    public static void refreshPlanNote(MyPlansDetailsActivity myPlansDetailsActivity) {
        myPlansDetailsActivity.loadPlanNote();
    }

    public static Button getTransferButton(MyPlansDetailsActivity myPlansDetailsActivity) {
        return myPlansDetailsActivity.btnTransfer;
    }

    public static void openTransferDialog(MyPlansDetailsActivity myPlansDetailsActivity, PlanNote planNote) {
        myPlansDetailsActivity.showTransferDialog(planNote);
    }

    /**
     * Requests trades for the note's loan, with TradesCallback handling the reply. planNote must
     * already be set.
     */
    public static void loadTrades(MyPlansDetailsActivity myPlansDetailsActivity) {
        myPlansDetailsActivity.showLoading(true);
        myPlansDetailsActivity.sendRequest(
                new PlanTradesRequest(myPlansDetailsActivity.planNote.getLoanId(), 0, 50),
                new TradesCallback(myPlansDetailsActivity));
    }

    public static TextView getFooterLabel(MyPlansDetailsActivity myPlansDetailsActivity) {
        return myPlansDetailsActivity.txtFooterLabel;
    }
}
