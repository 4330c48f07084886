/*
 * Shows the logged-in user's account summary (total assets, principal, earnings, balance), a grid
 * menu of account pages, and withdraw and recharge buttons. Broadcast intents with the LOGIN or
 * UPDATE_BALANCE action trigger an assets request, and LOGOUT blanks every shown value. Lazy
 * loading fetches assets only while none are cached and a user is logged in, so storing assets
 * through setAssets stops further automatic requests. Clicks made while logged out open
 * AccountLoginActivity instead of acting. Withdraw and recharge share one purchase-check request,
 * with loadMoneyMode recording which button was pressed, and results for request codes 100 and 101
 * open the recharge or withdraw page.
 */
package com.sollalia.ui.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.EventsUtils$EventClicks;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.LineGridView;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api_v2.content.Assets;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.net.api_v3.content.VerifiedAccountContent;
import com.sollalia.ui.about.AboutActivity;
import com.sollalia.ui.account.payment.WithdrawActivity;
import com.sollalia.ui.account.personalinfo.PersonalInformationActivity;
import com.sollalia.ui.account.transactionhistory.TransactionHistoryActivity;
import com.sollalia.ui.homepage.RechargeActivity;
import com.sollalia.ui.myplans.InvestmentDetailActivity;
import com.sollalia.ui.settings.SettingBankCardInfoActivity;
import com.sollalia.ui.settings.SettingUnboundBankCardActivity;
import com.sollalia.ui.settings.SettingsPageActivity;
import com.sollalia.ui.widget.FlashTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.RedeemRequest;
import unnamed.PurchaseCheckRequest;
import unnamed.ProfileAssetsCallback;
import unnamed.VerifiedAccountCallback;
import unnamed.ProfileRealNameClickCallback;
import unnamed.HoldProductListCallback;
import unnamed.InvestmentDetailDialogListener;
import unnamed.DialogDismissListener;
import unnamed.AssetMenuAdapter;
import unnamed.ConfirmDialog;
import unnamed.AppUtils;
import unnamed.ApiResponseCallback;
import unnamed.OptionsDialog;
import unnamed.Retryable;
import unnamed.AssetsRequest;

/**
 * The Class AccountProfileFragment.
 */
public class AccountProfileFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ApiResponseCallback, Retryable {

    /** The icons. */
    private int[] icons = new int[] {
            R.drawable.ic_profile_invest, R.drawable.ic_profile_transaction, R.drawable.ic_profile_bank,
            R.drawable.ic_profile_about, R.drawable.ic_profile_setting, R.drawable.ic_setting_user_profile,
            R.drawable.ic_profile_sign, R.drawable.ic_profile_bonus, 0
    };

    /** The menu items. */
    private List<Map<String, Object>> menuItems = new ArrayList<Map<String, Object>>();

    /** The titles. */
    private String[] titles;

    /** The asset menu adapter. */
    private AssetMenuAdapter assetMenuAdapter;

    /** The grid view. */
    @Res(R.id.lgv)
    private LineGridView gridView;

    /** The tv balance. */
    @Res(R.id.tv_balance)
    private FlashTextView tvBalance;

    /** The btn withdraw. */
    @Res(R.id.btn_withdraw)
    private View btnWithdraw;

    /** The btn load money. */
    @Res(R.id.btn_load_money)
    private View btnLoadMoney;

    /** The assets. */
    private Assets assets;

    /** The bank card info. */
    private VerifiedAccountContent verifiedAccount;

    /** The tv total assets. */
    @Res(R.id.tv_total_assets)
    private FlashTextView tvTotalAssets;

    /** The tv total assets txt. */
    @Res(R.id.tv_total_assets_txt)
    private TextView tvTotalAssetsTxt;

    /** The tv transaction mount. */
    @Res(R.id.tv_transaction_mount)
    private TextView tvTransactionMount;

    /**
     * Principal view bound to R.id.tv_total; blanked by clearAccountInfo and reachable from
     * outside only through getTvTotalPrincipal.
     */
    @Res(R.id.tv_total)
    private FlashTextView tvTotalPrincipal;

    /**
     * Earnings view bound to R.id.tv_total_earnings_text; blanked on logout and on first setup.
     */
    @Res(R.id.tv_total_earnings_text)
    private FlashTextView tvTotalEarnings;

    /**
     * Gets the assets.
     *
     * @param fragment the fragment
     * @return the assets
     */
    public static Assets getAssets(AccountProfileFragment fragment) {
        // The public static methods in this class take the fragment as an argument so that code
        // outside it can read or change private fields and call private methods.
        return fragment.assets;
    }

    /**
     * Sets the assets.
     *
     * @param fragment the fragment
     * @param assets the new assets
     * @return the new assets
     */
    public static Assets setAssets(AccountProfileFragment fragment, Assets assets) {
        // A non-null value makes loadData and loadDataIfNeeded skip their next fetch, and a null
        // value lets them request again.
        fragment.assets = assets;
        return assets;
    }

    /**
     * Sets the bank card info.
     *
     * @param fragment the fragment
     * @param verifiedAccount the new bank card info
     * @return the new bank card info
     */
    public static VerifiedAccountContent setVerifiedAccount(AccountProfileFragment fragment,
            VerifiedAccountContent verifiedAccount) {
        // Decides which bank card page opens: null, or an empty account number, leads to the
        // binding page, and anything else leads to the unbinding page.
        fragment.verifiedAccount = verifiedAccount;
        return verifiedAccount;
    }

    public static void stopLoading(AccountProfileFragment fragment, boolean flag) {
        // Hides the loading indicator through the host activity; stopRefresh does the same.
        fragment.hideLoadingOnActivity(true);
    }

    public static void stopRefresh(AccountProfileFragment fragment, boolean flag) {
        fragment.hideLoadingOnActivity(true);
    }

    public static FlashTextView getTvTotalPrincipal(AccountProfileFragment fragment) {
        return fragment.tvTotalPrincipal;
    }

    public static FlashTextView getTvTotalEarnings(AccountProfileFragment fragment) {
        return fragment.tvTotalEarnings;
    }

    public static FlashTextView getTvTotalAssets(AccountProfileFragment fragment) {
        return fragment.tvTotalAssets;
    }

    public static FlashTextView getTvBalance(AccountProfileFragment fragment) {
        return fragment.tvBalance;
    }

    public static TextView getTvTransactionMount(AccountProfileFragment fragment) {
        return fragment.tvTransactionMount;
    }

    public static void startBankCardPage(AccountProfileFragment fragment) {
        // Lets outside code reach the private openBankCardPage.
        fragment.openBankCardPage();
    }

    @Override
    public final void onReceive(Intent intent) {
        // Each constant string is the receiver of equals, so an intent with a null action matches
        // no branch instead of throwing.
        if (("dianrong.com.action.LOGIN").equals(intent.getAction())
                || ("dianrong.com.action.UPDATE_BALANCE").equals(intent.getAction())) {
            // After login or a balance change, fetch fresh assets even if some are already cached.
            loadAccountInfo();
        } else if (("dianrong.com.action.LOGOUT").equals(intent.getAction())) {
            // On logout, blank the values so the next user never sees the previous account.
            clearAccountInfo();
        }
    }

    /**
     * Instantiates a new account profile fragment.
     */
    public AccountProfileFragment() {
        // Set in the constructor so lazy loading is already on before any lifecycle callback runs.
        setLazyLoad(true);
    }

    @Override
    protected final int getContentLayoutResId() {
        return R.layout.fragment_profile_account;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        new StringBuilder("screen : ").append(getResources().getDisplayMetrics().widthPixels).append(" ,")
                .append(getResources().getDisplayMetrics().heightPixels);
        // titles[i] is read for every index of icons, so this array needs at least as many entries
        // as icons (nine), or the loop throws ArrayIndexOutOfBoundsException.
        titles = getResources().getStringArray(R.array.asset_menu_items);

        for (int i = 0; i < icons.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // Each map pairs one icon with the title at the same index, under the keys itemIcon
            // and itemName.
            map.put("itemIcon", icons[i]);
            map.put("itemName", titles[i]);
            menuItems.add(map);
        }
        // onItemClick's switch numbers grid positions in the same order as icons: 0 investments, 1
        // transactions, 2 bank card, 3 about, 4 settings, 5 personal info, 6 and 7 toast only.
        assetMenuAdapter = new AssetMenuAdapter(this, activity, titles, icons);
        gridView.setAdapter(assetMenuAdapter);
        gridView.setOnItemClickListener(this);
        // Starts with blank values so nothing shows before the first assets response arrives.
        clearAccountInfo();

        btnWithdraw.setOnClickListener(this);
        btnLoadMoney.setOnClickListener(this);
        tvTotalAssetsTxt.setOnClickListener(this);
        tvTotalAssets.setOnClickListener(this);

        registerCallback(this, this);
    }

    /**
     * Clears the displayed account values.
     * */
    private void clearAccountInfo() {
        // Dropping the cached account info makes the next bank card tap fetch it again in
        // onItemClick.
        verifiedAccount = null;
        tvTotalAssets.setText("");
        tvTotalPrincipal.setText("");
        tvTotalEarnings.setText("");
        tvBalance.setText("");
        tvTotalAssets.setText("");
        tvTransactionMount.setVisibility(View.GONE);
    }

    /** The load mode. */
    private boolean loadMoneyMode;

    /**
     * Load account info.
     */
    private void loadAccountInfo() {
        // Loading is shown before the request is sent, and ProfileAssetsCallback is given this
        // fragment for handling the response.
        showLoading();
        sendRequest(new AssetsRequest(), new ProfileAssetsCallback(AccountProfileFragment.this));
    }

    /**
     * Open bank card page.
     */
    private void openBankCardPage() {
        // Example: with verifiedAccount null, or an account number of "", the binding page opens
        // with bankInfo null plus the real name; with a number present, the unbinding page gets
        // the stored info.
        if (verifiedAccount == null || AppUtils.isEmpty(verifiedAccount.getAccNum())) {
            // Needs a loaded user profile; onItemClick reaches here only after its isLoggedIn
            // check.
            UserProfile userProfile = UserProfileUtils.getInstance().getUserInfo().getUserProfile();
            Intent intent = new Intent(activity, SettingBankCardInfoActivity.class);
            intent.putExtra("bankInfo", verifiedAccount);
            intent.putExtra("realName", userProfile.getRealName());
            launchActivity(intent);
        } else {
            Intent intent = new Intent(activity, SettingUnboundBankCardActivity.class);
            intent.putExtra("bankInfo", verifiedAccount);
            launchActivity(intent);
        }
    }

    @Override
    protected final void loadData() {
        // Fetch only when no assets are cached and a user is logged in; the base loadData runs in
        // every case.
        if (assets == null && ServiceContext.getInstance().isLoggedIn()) {
            loadAccountInfo();
        }

        super.loadData();
    }

    @Override
    public final void loadDataIfNeeded() {
        // Same rule as loadData, so repeated calls after assets are stored send no request.
        if (assets == null && ServiceContext.getInstance().isLoggedIn()) {
            loadAccountInfo();
        }
        super.loadDataIfNeeded();
    }

    @Override
    public void onClick(View view) {
        // Every click while logged out opens the login page and returns before any button is
        // handled.
        if (!ServiceContext.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, AccountLoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        if (view == btnWithdraw) {
            // Withdraw and recharge send the same check request; loadMoneyMode is how
            // isLoadMoneyMode tells the two apart afterwards.
            loadMoneyMode = false;
            submitTransaction();
        } else if (view == btnLoadMoney) {
            AppUtils.trackClick(EventsUtils$EventClicks.PAYMENT_RECHARGE);
            loadMoneyMode = true;
            submitTransaction();
        } else if ((view == tvTotalAssets || view == tvTotalAssetsTxt)) {
            // assets
            final Intent intent = new Intent(activity, TotalAssetsActivity.class);
            // Both the total-assets figure and its caption open the same detail page.
            launchActivity(intent);
        }
    }

    /**
     * Submit transaction.
     */
    private void submitTransaction() {
        // check balance
        showProgress();
        // A progress indicator is shown, then the purchase check is sent, and its callback is
        // given this fragment.
        sendRequest(new PurchaseCheckRequest(), new ProfileRealNameClickCallback(AccountProfileFragment.this));
    }

    /**
     * Checks if is load money mode.
     *
     * @param fragment the fragment
     * @return true, if is load money mode
     */
    public static boolean isLoadMoneyMode(AccountProfileFragment fragment) {
        return fragment.loadMoneyMode;
    }

    /**
     * Hide loading.
     *
     * @param fragment the fragment
     */
    public static void hideLoading(AccountProfileFragment fragment) {
        // Hides the fragment's own loading helper directly, unlike stopLoading, which goes through
        // the activity.
        fragment.loadingHelper.hide();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request code 100 opens recharge, and for 101 withdraw; for example,
        // 100 with RESULT_CANCELED goes to super unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            launchActivity(new Intent(activity, RechargeActivity.class));
            return;
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            launchActivity(new Intent(activity, WithdrawActivity.class));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Open withdraw.
     */
    public static void openWithdraw(final AccountProfileFragment fragment) {
        // A positive cached balance opens withdraw directly; null assets or a balance of 0 sends a
        // RedeemRequest whose HoldProductListCallback gets the fragment.
        if (fragment.assets != null && fragment.assets.getBalance() > 0) {
            Intent intent = new Intent(fragment.activity, WithdrawActivity.class);
            fragment.launchActivity(intent);
        } else {
            fragment.sendRequest(new RedeemRequest(), new HoldProductListCallback(fragment));
        }
    }
    
    /**
     * Shows the asset detail options dialog.
     */
    public static void showConfirmDialog(final AccountProfileFragment fragment) {
        String title = fragment.getString(R.string.assetdetail_dialog_title);
        String content = fragment.getString(R.string.assetdetail_dialog_content);
        String knownMoney = fragment.getString(R.string.assetdetail_dialog_cancel);
        String goInvestingMoney = fragment.getString(R.string.assetdetail_dialog_knowmore);
        InvestmentDetailDialogListener listener = new InvestmentDetailDialogListener(fragment);
        
        // No dialog is built for a finishing activity, because showing a window on it can fail.
        if (!fragment.activity.isFinishing()) {
            BaseFragmentActivity mActivity = fragment.getBaseActivity();

            final OptionsDialog dialog = new OptionsDialog(mActivity, 2130903088);
            dialog.setTitle(title);
            dialog.setMessage(content);
            dialog.setButtonIds(new int[] {
                    DialogInterface.BUTTON_POSITIVE
            });
            // Centers the dialog's message text.
            dialog.txtContent.setGravity(Gravity.CENTER);
            if (goInvestingMoney != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, goInvestingMoney);
            }
            if (knownMoney != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, knownMoney);
            }
            // The listener, created with this fragment, receives the dialog's button clicks.
            dialog.listener = listener;
            dialog.show();
        }
    }

    /**
     * Open a popup dialog if asset is empty and remind funds transfer out.
     */
    public static void showAlertDialog(final AccountProfileFragment fragment) {
        ConfirmDialog dialog = new ConfirmDialog(fragment.activity);
        // Not cancelable, so the dialog closes only through its positive button, whose listener
        // gets both the fragment and the dialog.
        dialog.setCancelable(false);
        dialog.setTitle(R.string.assetdetail_fundstransfer_error_message);
        dialog.setPositiveButton(fragment.getResources().getString(R.string.remind_waitingPayment_ok),
                new DialogDismissListener(fragment, dialog));
        // Shown only while the activity is still running and the dialog is not already on screen.
        if (!fragment.activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public final void onRetry() {
        // A retry repeats the full assets load, including the loading indicator.
        loadAccountInfo();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same login gate as onClick: with no user logged in, every grid tap opens the login page.
        if (!ServiceContext.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, AccountLoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        switch (position) {
            case 0:
                Intent intent = new Intent(activity, InvestmentDetailActivity.class);
                activity.startActivity(intent);
                break;

            case 1:
                Intent transactionHistory = new Intent(activity, TransactionHistoryActivity.class);
                activity.startActivity(transactionHistory);
                break;

            case 2:
                if (ServiceContext.getInstance().isLoggedIn()) {
                    // Without cached account info, the data is fetched first, and the tap finishes
                    // in VerifiedAccountCallback; with an account number cached, the page opens at
                    // once.
                    if ((verifiedAccount == null || AppUtils.isEmpty(verifiedAccount.getAccNum()))) {
                        showLoading();
                        sendRequest(new PurchaseCheckRequest(), new VerifiedAccountCallback(
                                AccountProfileFragment.this));
                        return;
                    }
                }

                openBankCardPage();
                break;

            case 3:
                Intent aboutus = new Intent(activity, AboutActivity.class);
                launchActivity(aboutus);
                break;

            case 4:
                Intent settings = new Intent(activity, SettingsPageActivity.class);
                launchActivity(settings);
                break;

            case 5:
                Intent myprofile = new Intent(activity, PersonalInformationActivity.class);
                launchActivity(myprofile);
                break;

            case 6:
                // Positions 6 and 7 only show a toast and open no page.
                AppUtils.showToast(activity, "正在加紧开发中...");
                break;

            case 7:
                AppUtils.showToast(activity, "正在加紧开发中...");
                break;

            default:
                // Any other position, such as 8 (the slot with icon 0), does nothing.
                break;
        }
    }

    public static void reloadData(AccountProfileFragment fragment, boolean flag) {
        // Delegates to stopLoading, passing the flag through.
        stopLoading(fragment, flag);
    }

    public static void refreshData(AccountProfileFragment fragment, boolean flag) {
        // Delegates to stopRefresh, passing the flag through.
        stopRefresh(fragment, flag);
    }

    public static void onBankCardClick(AccountProfileFragment fragment) {
        // Same as startBankCardPage, so the usual bank card page rule applies.
        startBankCardPage(fragment);
    }
}
