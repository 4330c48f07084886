/*
 * Base for the app's activities. It inflates the subclass layout, installs a custom action-bar
 * title with a back button and right-hand text, runs initContent and shows failures as an error
 * dialog, and routes API responses to login, a dialog or a toast. It owns a reference-counted
 * loading dialog that its fragments share through showLoading and hideLoading. Two weak maps let
 * fragments receive account broadcasts and activity results, and entries drop out once their keys
 * are no longer referenced. Analytics pause and resume calls and page events follow the lifecycle.
 * onRestart sends the user to the gesture unlock screen when a gesture is stored and the lock
 * condition holds.
 */
package com.sollalia.base;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.TokenLoginException;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api.APIResponse.ResultCode;
import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.AccountReceiver;
import unnamed.ActivityNetworkReceiver;
import unnamed.ActivityResultHandler;
import unnamed.ApiRequest;
import unnamed.ApiResponseCallback;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.ConfirmDialogBuilder;
import unnamed.CrashLogs;
import unnamed.ErrorDialogClickListener;
import unnamed.ErrorDialogTask;
import unnamed.GesturePasswordStore;
import unnamed.LoadingDialog;
import unnamed.MessageDialogClickListener;
import unnamed.MiscUtils;
import unnamed.OptionsDialog;
import unnamed.ReadyDoneListener;
import unnamed.RequestHelper;
import unnamed.RequestHost;
import unnamed.ResponseCallback;
import unnamed.RightTextClickListener;
import unnamed.StaticInitializer;

public abstract class BaseFragmentActivity extends FragmentActivity implements RequestHost {
    public String fromPage;
    public String pageName;
    public ReadyDoneListener readyListener;
    private RequestHelper requestHelper;
    private Dialog loadingDialog;
    /**
     * Number of showLoading calls not yet matched by hideLoading; the dialog closes only when this
     * reaches zero.
     */
    private int loadingCount;
    /**
     * WeakHashMap keys are weak, so an owner that is no longer referenced drops out without
     * explicit removal. The values are WeakReferences too, so a callback can disappear while its
     * key still lives.
     */
    Map<Object, WeakReference<ApiResponseCallback>> fragmentCallbacks;
    Map<Object, WeakReference<ActivityResultHandler>> fragmentReceivers;
    private ActivityNetworkReceiver networkReceiver;
    private AccountReceiver accountReceiver;
    private TextView titleView;
    private TextView subTitleView;
    public ImageView backButton;
    private boolean trackPages;
    static {
        // Runs once when the class is first loaded, before any subclass instance exists.
        StaticInitializer.initialize();
    }

    public static Map getFragmentCallbacks(BaseFragmentActivity activity) {
        return activity.fragmentCallbacks;
    }

    public BaseFragmentActivity() {
        this.fragmentCallbacks = new WeakHashMap<>();
        this.fragmentReceivers = new WeakHashMap<>();
        this.trackPages = true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Null when the launching intent carries no fromPage extra.
        this.fromPage = this.getIntent().getStringExtra("fromPage");
        this.pageName = getClass().getSimpleName();
        PushAgent.getInstance(this).onAppStart();
        this.loadingCount = 0;
        // getLayoutResId is called during onCreate, so subclasses must return a valid id without
        // relying on state they set up later.
        View inflate = this.getLayoutInflater().inflate(getLayoutResId(), null);
        this.setContentView(inflate);
        // Created before initContent so that requests sent from initContent have a helper to go
        // through.
        this.requestHelper = new RequestHelper(this);
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            // With DISPLAY_SHOW_CUSTOM alone, only the custom title view shows. Without an
            // action bar, titleView and subTitleView stay null and the title setters do nothing.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
            View inflate2 = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.action_bar_title_subtitle, null);
            actionBar.setCustomView(inflate2);
            this.titleView = (TextView) inflate2.findViewById(R.id.action_title);
            this.backButton = (ImageView) inflate2.findViewById(R.id.title_back);
            backButton.setOnClickListener(new BackClickListener(this));
            this.subTitleView = (TextView) inflate2.findViewById(R.id.action_subtitle);
        }
        // Injection runs before initContent, so injected fields are already set when subclass code
        // reads them.
        AppUtils.injectViews(this, inflate);
        try {
            this.initContent(bundle);
        } catch (Exception e) {
            CrashLogs.getInstance().logException(e, false);
            TCAgent.onError(DRApplication.getInstance(), e);
            this.hideLoading(true);
            this.showErrorDialog(this.getString(R.string.msg_small_trouble));
        }
        // Registered once per activity instance for the app's local network-state broadcast;
        // onDestroy unregisters it.
        if (networkReceiver == null) {
            networkReceiver = new ActivityNetworkReceiver(this, (byte) 0);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.sollalia.NETWORK_STATE_CHANGED");
            AppUtils.registerLocalReceiver(this, networkReceiver, intentFilter);
        }
        // A subclass that implements ReadyDoneListener gets itself as readyListener. For any other
        // subclass the cast throws ClassCastException, which is caught here, and the field stays
        // null.
        try {
            this.readyListener = (ReadyDoneListener) this;
        } catch(Exception e) {}
    }

    protected abstract void initContent(Bundle bundle);

    protected abstract int getLayoutResId();

    @Override
    protected void onDestroy() {
        // Forcing the count to zero closes any showing loading dialog before the activity's window
        // goes away.
        this.hideLoading(true);
        RequestHelper.cancelRequests(this);
        AppUtils.unregisterLocalReceiver(this, this.networkReceiver);
        AppUtils.unregisterLocalReceiver(this, this.accountReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finish is called after handleBackPressed whatever that call did, so pressing back ends
        // this activity.
        AppUtils.handleBackPressed(this);
        this.finish();
    }

    @Override
    protected void onStop() {
        AppUtils.handleActivityStop(this);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DRApplication.getInstance();
        // Runs only when returning from a stopped state, and launches the lock screen only if a
        // gesture is stored and shouldLock agrees.
        if (GesturePasswordStore.hasGestureSet() && AppUtils.shouldLock(this)) {
            AppUtils.launchActivity(this, UnlockGesturePasswordActivity.class);
        }
    }

    public boolean handleResponse(APIResponse<? extends JSONDeserializable> response) {
        // Nothing is done when the response was already handled or a subclass intercepted it. The
        // method returns true in every case.
        if (!response.handled && !this.shouldInterceptResponse(response)) {
            this.hideLoading(true);
            if (response.getResultCode() == ResultCode.Login || response.getResultCode() == ResultCode.TokenIsExpired ||
                (response.error instanceof TokenLoginException)) {
                boolean expired = response.getResultCode() == ResultCode.TokenIsExpired;
                AppUtils.startLogin(this, expired);
            } else {
                String message;
                if (response != null) {
                    // Responses that turn off error display are dropped without any message.
                    if (response.shouldShowError()) {
                        if (response.error != null) {
                            message = AppUtils.getErrorMessage(response.error, this);
                        } else {
                            message = response.getMessage();
                        }
                        if (message != null) {
                            // For example, a Timeout or NoConnection response with a message gets
                            // a toast, while any other code gets a modal error dialog. A null
                            // message shows nothing.
                            if (response.getResultCode() != ResultCode.NoConnection && response.getResultCode() != ResultCode.Timeout) {
                                ConfirmDialogBuilder.showDialog(new ErrorDialogTask(this, message));
                            } else {
                                AppUtils.showToast(this, message);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * By default no response is intercepted. A subclass returns true to take a response over and
     * skip the default handling.
     */
    public boolean shouldInterceptResponse(APIResponse<? extends JSONDeserializable> response) {
        return false;
    }

    public final <T extends JSONDeserializable> void request(ApiRequest<T> apiRequest, ResponseCallback<T> responseCallback) {
        this.requestHelper.send(this, apiRequest, responseCallback);
    }

    /**
     * Example: two showLoading calls followed by one hideLoading(false) leave the count at 1 with
     * the dialog still up. A second hideLoading(false) reaches 0 and dismisses it, and
     * hideLoading(true) resets to 0 at once.
     */
    public final void showLoading(boolean cancelable) {
        // A new dialog is created only when none is showing, so nested calls reuse the visible one
        // while cancelable is reapplied on each call.
        if (this.loadingDialog == null || !this.loadingDialog.isShowing()) {
            this.loadingDialog = new LoadingDialog(this);
        }
        Dialog dialog = this.loadingDialog;
        dialog.setCancelable(cancelable);
        // The dialog is not shown on a finishing activity, but the count still rises.
        if (!this.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        this.loadingCount++;
    }

    public final void hideLoading(boolean z) {
        this.loadingCount--;
        // Clamped so extra hide calls cannot push the count below zero. For example, count 0, then
        // hideLoading(false), gives -1, which is reset to 0.
        if (z || this.loadingCount < 0) {
            this.loadingCount = 0;
        }
        if (this.loadingCount == 0 && this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    public final boolean isLoading() {
        return this.loadingDialog != null && this.loadingDialog.isShowing();
    }

    public final void trackPage(boolean z) {
        // With false, nothing happens; with true, the onTrackPage hook runs.
        if (z) {
            this.onTrackPage();
        }
    }

    protected void onTrackPage() {
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(this);
        TCAgent.onPause(this);
        // trackPages is set to true in the constructor and is not changed in this class.
        if (this.trackPages) {
            MiscUtils.onPageEnd(this.pageName);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        TCAgent.onResume(this);
        if (this.trackPages) {
            MiscUtils.onPageStart(this.pageName);
        }
        super.onResume();
    }

    public final void showErrorDialog(CharSequence charSequence) {
        String string;
        string = this.getString(R.string.button_confirm);

        ErrorDialogClickListener listener = new ErrorDialogClickListener(this);

        OptionsDialog dialog = new OptionsDialog(this);

        dialog.setTitle(this.getString(R.string.dialog_title_default));
        dialog.setMessage(charSequence);

        // A single positive button carries the confirm text, and the tap goes to
        // ErrorDialogClickListener.
        dialog.setButtons(new int[]{DialogInterface.BUTTON_POSITIVE});

        dialog.setButtonText(DialogInterface.BUTTON_POSITIVE, string);
        dialog.clickListener = listener;

        dialog.show();
    }

    public final void showMessageDialog(CharSequence charSequence, CharSequence charSequence2) {
        MessageDialogClickListener listener = new MessageDialogClickListener(this);

        OptionsDialog dialog = new OptionsDialog(this, R.layout.alertdialog_cells);

        dialog.setTitle(charSequence);
        dialog.setMessage(charSequence2);

        dialog.setButtons(new int[]{DialogInterface.BUTTON_POSITIVE});

        dialog.clickListener = listener;

        dialog.show();
    }

    public final Dialog showConfirmDialog(CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText, DialogInterface.OnClickListener listener) {

        OptionsDialog dialog = new OptionsDialog(this);

        dialog.setTitle(title);
        dialog.setMessage(message);

        // Positive-only by default. A non-null negativeText replaces the button set with negative
        // then positive, and the positive text set just above is kept.
        dialog.setButtons(new int[]{DialogInterface.BUTTON_POSITIVE});

        if (positiveText != null) {
            dialog.setButtonText(DialogInterface.BUTTON_POSITIVE, positiveText);
        }
        if (negativeText != null) {
            dialog.setButtons(new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE});
            dialog.setButtonText(DialogInterface.BUTTON_NEGATIVE, negativeText);
        }
        dialog.clickListener = listener;

        dialog.show();
        return dialog;
    }

    public final void registerCallback(Object obj, ApiResponseCallback apiResponseCallback) {
        // The account receiver is registered on the first callback registration and reused
        // afterwards. It listens for login, logout, balance, profile, invest-event and redeem-list
        // broadcasts.
        if (this.accountReceiver == null) {
            this.accountReceiver = new AccountReceiver(this, (byte) 0);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("dianrong.com.action.LOGIN");
            intentFilter.addAction("dianrong.com.action.LOGOUT");
            intentFilter.addAction("dianrong.com.action.UPDATE_BALANCE");
            intentFilter.addAction("dianrong.com.action.UPDATE_PROFILE");
            intentFilter.addAction("dianrong.com.action.UPDATE_INVEST_EVENT");
            intentFilter.addAction("com.starwin.update_redeem_hold_product_list");
            AppUtils.registerLocalReceiver(this, this.accountReceiver, intentFilter);
        }
        // Registering again under the same key replaces the earlier callback.
        this.fragmentCallbacks.put(obj, new WeakReference<ApiResponseCallback>(apiResponseCallback));
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // Handlers are asked in the map's iteration order, which WeakHashMap leaves undefined. The
        // first handler that returns true consumes the result, and the superclass is then skipped.
        Iterator<Object> iterator = this.fragmentReceivers.keySet().iterator();
        while (iterator.hasNext()) {
            WeakReference<ActivityResultHandler> weakReference = this.fragmentReceivers.get(iterator.next());
            if (weakReference != null && weakReference.get() != null && weakReference.get().handleActivityResult()) {
                return;
            }
        }
        super.onActivityResult(i, i2, intent);
    }

    public final <F extends BaseFragment> F findFragment(String str) {
        return (F) this.getSupportFragmentManager().findFragmentByTag(str);
    }

    public final SharedPreferences getPagePreferences() {
        // The preferences file is named after the activity class, with the account id appended
        // when logged in, so each user gets separate per-page settings. If reading the id throws,
        // the class-named file is used.
        String name = this.getClass().getName();
        if (ServiceContext.getInstance().isLoggedIn()) {
            try {
                name = name + UserProfileUtils.getInstance().getUserProfile().getAid();
            } catch (Exception e) {}
        }
        return this.getSharedPreferences(name, MODE_PRIVATE);
    }

    /**
     * Writes into the custom title view instead of the window title; without an action bar the
     * call does nothing.
     */
    @Override
    public void setTitle(int i) {
        if (this.titleView != null) {
            this.titleView.setText(this.getText(i));
        }
    }

    public final void setSubTitle(String str) {
        if (this.titleView != null) {
            this.titleView.setText(str);
        }
    }

    public final void setRightText(int i) {
        this.setRightText(this.getText(i), 0, 0, 0, 0);
    }

    /**
     * The icons are drawable resource ids, with 0 meaning none. The call reorders them into left,
     * top, right, bottom, and each call attaches a new click listener.
     */
    public final void setRightText(CharSequence charSequence, int leftIcon, int rightIcon, int topIcon, int bottomIcon) {
        if (this.subTitleView != null) {
            this.subTitleView.setText(charSequence);
            this.subTitleView.setVisibility(View.VISIBLE);
            this.subTitleView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, topIcon, rightIcon, bottomIcon);
            this.subTitleView.setOnClickListener(new RightTextClickListener(this));
        }
    }

    public final <T extends JSONDeserializable> void sendRequest(ApiRequest<T> apiRequest, ResponseCallback<T> responseCallback) {
        this.request(apiRequest, responseCallback);
    }

    public final void showToast(CharSequence text) {
        AppUtils.showToast(this, text);
    }
}
