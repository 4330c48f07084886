package com.sollalia.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.TokenLoginException;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api.APIResponse$ResultCode;
import com.tendcloud.tenddata.TCAgent;

import unnamed.ApiRequest;
import unnamed.ApiResponseCallback;
import unnamed.AppUtils;
import unnamed.CrashLogs;
import unnamed.DelayedLoadTask;
import unnamed.FragmentNetworkReceiver;
import unnamed.LoadingViewHelper;
import unnamed.MiscUtils;
import unnamed.RequestHelper;
import unnamed.RequestHost;
import unnamed.ResponseCallback;
import unnamed.ViewName;

/**
 * Wraps each subclass layout in base_fragment's loading views, routes API errors, and defers
 * loadData until the fragment is both resumed and visible.
 */
public abstract class BaseFragment extends Fragment implements RequestHost {
    private FragmentNetworkReceiver networkReceiver;
    public LoadingViewHelper loadingHelper;
    boolean hidden;
    Handler handler;
    boolean resumed = false;
    boolean pendingLoad = false;
    Runnable delayedLoadTask = new DelayedLoadTask(this);
    private final String pageTag;
    public boolean trackable = false;
    private View rootView;
    private RequestHelper requestHelper;

    protected abstract void initContent(Bundle bundle);

    protected abstract int getContentLayoutResId();

    public BaseFragment() {
        this.hidden = false;
        Class cls = getClass();
        ViewName encounter = (ViewName) cls.getAnnotation(ViewName.class);
        if (encounter != null) {
            this.pageTag = encounter.name();
        } else {
            this.pageTag = cls.getSimpleName();
        }
    }

    /**
     * requestHelper exists only after attach, so request() must not be called before then.
     */
    @Override
    public final void a(Activity activity) {
        super.a(activity);
        this.requestHelper = new RequestHelper(this);
    }

    @Override
    public void a(Menu menu, MenuInflater menuInflater) {
        super.a(menu, menuInflater);
        this.u.getActionBar().setDisplayOptions(15);
        if (this.getTitleText() != null) {
            CharSequence text;
            text = this.getTitleText();
            this.u.getActionBar().setTitle(text);
        }
    }

    /**
     * Pending requests are cancelled before the superclass teardown runs.
     */
    @Override
    public final void a() {
        RequestHelper.cancelRequests(this);
        super.a();
    }

    @Override
    public final View a(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The handler is created with the view. k() removes delayedLoadTask from it, so k() relies
        // on the view having been created.
        this.handler = new Handler();
        this.rootView = layoutInflater.inflate(R.layout.base_fragment, viewGroup, false);
        layoutInflater.inflate(this.getContentLayoutResId(), (ViewGroup) this.rootView.findViewById(R.id.content_container), true);
        return this.rootView;
    }

    @Override
    public final void a(View view, Bundle bundle) {
        super.a(view, bundle);
        // loadingHelper is created before initContent, so both initContent and the failure path
        // below can use it.
        this.loadingHelper = new LoadingViewHelper(this, this.findViewById(R.id.loading_progress));
        AppUtils.injectViews(this, this.rootView);
        // An exception from initContent is logged and reported to TCAgent instead of crashing. The
        // fragment then shows the failure view and the activity's error dialog.
        try {
            this.initContent(bundle);
        } catch (Exception e) {
            CrashLogs.getInstance().logException(e, false);
            TCAgent.onError(DRApplication.getInstance(), e);
            this.loadingHelper.showFailure();
            this.hideLoadingOnActivity(true);
            ((BaseFragmentActivity) this.u).showErrorDialog(a(R.string.msg_small_trouble));
        }
        // The receiver is registered only while none exists for this instance.
        if (this.networkReceiver == null) {
            this.networkReceiver = new FragmentNetworkReceiver(this, (byte) 0);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.sollalia.NETWORK_STATE_CHANGED");
            AppUtils.registerLocalReceiver(this.u, this.networkReceiver, intentFilter);
        }
    }

    /**
     * Always returns true. Default handling is skipped when response.handled is set or a subclass
     * override of shouldInterceptResponse returns true. Login and expired-token results go to
     * login. Otherwise the message is taken from the error, then the server message, then the
     * generic unknown-error text.
     */
    public final boolean handleResponse(APIResponse<? extends JSONDeserializable> response) {
        if (!response.handled && !shouldInterceptResponse(response)) {
            this.loadingHelper.showFailure();
            this.hideLoadingOnActivity(true);
            if (response.getResultCode() == APIResponse$ResultCode.Login || response.getResultCode() == APIResponse$ResultCode.TokenIsExpired || (response.error instanceof TokenLoginException)) {
                boolean expired = response.getResultCode() == APIResponse$ResultCode.TokenIsExpired;
                AppUtils.startLogin(this.u, expired);
            } else {
                String message;
                if (response.error != null) {
                    message = AppUtils.getErrorMessage(response.error, this.u);
                } else {
                    message = null;
                }
                if (message == null) {
                    message = response.getMessage();
                }
                // An empty message counts as missing.
                if (message == null || message.equals("")) {
                    message = this.a((int) R.string.msg_unknown_error);
                }
                // Only toast while the fragment is attached and its view is on screen
                if (this.g() && !this.A && this.J != null && this.J.getWindowToken() != null && this.J.getVisibility() == 0) {
                    AppUtils.showToast(this.u, message);
                }
            }
        }
        return true;
    }

    public boolean shouldInterceptResponse(APIResponse<? extends JSONDeserializable> response) {
        return false;
    }

    public final <T extends JSONDeserializable> void request(ApiRequest<T> apiRequest, ResponseCallback<T> responseCallback) {
        this.requestHelper.send(this, apiRequest, responseCallback);
    }

    public int getTitleResId() {
        return 0;
    }

    private String getTitleText() {
        return this.getTitleResId() == 0 ? null : this.a(this.getTitleResId());
    }

    public void loadData() {
    }

    /**
     * With z false nothing happens. If the fragment is paused or hidden, the load is kept in
     * pendingLoad and runs on the next resume or unhide.
     */
    public final void requestLoad(boolean z) {
        if (z) {
            if (!this.resumed || this.hidden) {
                this.pendingLoad = true;
            } else {
                this.loadData();
            }
        }
    }

    /**
     * Unhiding a resumed fragment runs any pending load. When trackable, page start/end follows
     * visibility.
     */
    @Override
    public final void a(boolean z) {
        this.hidden = z;
        if (this.resumed && !z) {
            this.loadDataIfNeeded();
        }
        if (this.trackable) {
            if (z) {
                MiscUtils.onPageEnd(this.pageTag);
            } else {
                MiscUtils.onPageStart(this.pageTag);
            }
        }
        super.a(z);
    }

    /**
     * Clears resumed so requestLoad defers from now on. The page end is sent only if visible,
     * mirroring i().
     */
    @Override
    public void j() {
        this.resumed = false;
        if (this.trackable && !this.hidden) {
            MiscUtils.onPageEnd(this.pageTag);
        }
        super.j();
    }

    /**
     * resumed is set before loadDataIfNeeded, so a requestLoad issued from loadData runs
     * immediately.
     */
    @Override
    public final void i() {
        this.resumed = true;
        if (!this.hidden) {
            this.loadDataIfNeeded();
        }
        if (this.trackable && !this.hidden) {
            MiscUtils.onPageStart(this.pageTag);
        }
        super.i();
    }

    /**
     * pendingLoad is cleared only after loadData returns. If loadData throws, the flag stays set
     * and the next resume retries.
     */
    public void loadDataIfNeeded() {
        if (this.pendingLoad || this.loadingHelper.needsLoad()) {
            this.loadData();
            this.pendingLoad = false;
        }
    }

    /**
     * Unregisters the receiver and drops this fragment from the activity's callback maps. It also
     * removes a queued delayedLoadTask so it cannot run after teardown.
     */
    @Override
    public void k() {
        super.k();
        if (this.networkReceiver != null) {
            AppUtils.unregisterLocalReceiver(this.u, this.networkReceiver);
        }
        ((BaseFragmentActivity) this.u).fragmentCallbacks.remove(this);
        ((BaseFragmentActivity) this.u).fragmentReceivers.remove(this);
        this.handler.removeCallbacks(this.delayedLoadTask);
    }

    public final void showLoading() {
        ((BaseFragmentActivity) this.u).showLoading(true);
    }

    public final void hideLoading() {
        ((BaseFragmentActivity) this.u).hideLoading(false);
    }

    public final void hideLoadingOnActivity(boolean z) {
        ((BaseFragmentActivity) this.u).hideLoading(z);
    }

    public final void showProgress() {
        LoadingViewHelper helper = this.loadingHelper;
        helper.resetViews();
        helper.progressView.setVisibility(View.VISIBLE);
        helper.btnReload.setVisibility(View.GONE);
    }

    public final void registerCallback(Object obj, ApiResponseCallback apiResponseCallback) {
        ((BaseFragmentActivity) this.u).registerCallback(obj, apiResponseCallback);
    }

    public final BaseFragmentActivity getBaseActivity() {
        return (BaseFragmentActivity) this.u;
    }

    public final <F extends BaseFragment> F findFragment(String str) {
        return (F) this.f().a(str);
    }

    public final <T extends View> T findViewById(int i) {
        return this.rootView.findViewById(i);
    }
}
