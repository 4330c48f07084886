/*
 * Base for the app's fragments. It inflates a shared shell layout with the subclass content inside
 * it, runs the subclass's initContent and turns a failure into an error dialog, and routes API
 * responses through overridable hooks before falling back to login, toast or failure display.
 * Three flags, resumed, hidden and pendingLoad, make sure loadData runs only while the fragment is
 * resumed and visible; a load requested at any other time waits for onResume or onHiddenChanged.
 * Loading dialogs and callback registration go to the hosting activity, which must therefore be a
 * BaseFragmentActivity.
 */
package com.sollalia.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.sollalia.net.api.APIResponse.ResultCode;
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

public abstract class BaseFragment extends Fragment implements RequestHost {
    private FragmentNetworkReceiver networkReceiver;
    public LoadingViewHelper loadingHelper;
    /**
     * Mirrors the last value given to onHiddenChanged; together with resumed it decides whether a
     * load runs now or waits.
     */
    boolean hidden;
    Handler handler;
    boolean resumed = false;
    /**
     * Set when a load is requested while the fragment is paused or hidden, or through setLazyLoad.
     * It is cleared only after loadDataIfNeeded has run loadData.
     */
    boolean pendingLoad = false;
    Runnable delayedLoadTask = new DelayedLoadTask(this);
    /**
     * Name sent with page start and end events. It is the ViewName annotation's name when present
     * and the simple class name otherwise.
     */
    private final String pageTag;
    /**
     * When true, onResume, onPause and onHiddenChanged send page start and end events under
     * pageTag.
     */
    public boolean trackable = false;
    /** The activity and context this fragment is attached to, set on attach. */
    public FragmentActivity activity;
    public Context context;
    private View rootView;
    private RequestHelper requestHelper;

    protected abstract void initContent(Bundle bundle);

    protected abstract int getContentLayoutResId();

    public BaseFragment() {
        this.hidden = false;
        Class cls = getClass();
        // getClass returns the runtime subclass, so the annotation is read from the concrete
        // fragment. For example, an unannotated subclass Foo gets the pageTag "Foo".
        ViewName encounter = (ViewName) cls.getAnnotation(ViewName.class);
        if (encounter != null) {
            this.pageTag = encounter.name();
        } else {
            this.pageTag = cls.getSimpleName();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = this.getActivity();
        this.context = activity;
        // A new helper is created on each attach; onDestroy cancels the requests sent through this
        // fragment.
        this.requestHelper = new RequestHelper(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Turns on logo, home, up and title display. The title text is replaced only when
        // getTitleResId returns a non-zero id.
        this.getActivity().getActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        if (this.getTitleText() != null) {
            CharSequence text;
            text = this.getTitleText();
            this.getActivity().getActionBar().setTitle(text);
        }
    }

    @Override
    public final void onDestroy() {
        RequestHelper.cancelRequests(this);
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The handler comes with the view. onDestroyView removes delayedLoadTask from it, so it relies
        // on the view having been created.
        this.handler = new Handler();
        this.rootView = layoutInflater.inflate(R.layout.base_fragment, viewGroup, false);
        // The subclass layout is attached inside content_container, so the shared shell around it
        // stays in place, including the loading_progress view that loadingHelper drives.
        layoutInflater.inflate(this.getContentLayoutResId(), (ViewGroup) this.rootView.findViewById(R.id.content_container), true);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Created before initContent because both the catch block below and the later load checks
        // use it.
        this.loadingHelper = new LoadingViewHelper(this, this.findViewById(R.id.loading_progress));
        // Injection runs before initContent, so injected fields are already set when subclass code
        // reads them.
        AppUtils.injectViews(this, this.rootView);
        try {
            this.initContent(bundle);
        } catch (Exception e) {
            CrashLogs.getInstance().logException(e, false);
            TCAgent.onError(DRApplication.getInstance(), e);
            this.loadingHelper.showFailure();
            this.hideLoadingOnActivity(true);
            ((BaseFragmentActivity) this.getActivity()).showErrorDialog(getString(R.string.msg_small_trouble));
        }
        // The null check stops a recreated view from registering a second receiver while one is
        // still held; onDestroyView clears the field again.
        if (this.networkReceiver == null) {
            this.networkReceiver = new FragmentNetworkReceiver(this, (byte) 0);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.sollalia.NETWORK_STATE_CHANGED");
            AppUtils.registerLocalReceiver(this.getActivity(), this.networkReceiver, intentFilter);
        }
    }

    public boolean handleResponse(APIResponse<? extends JSONDeserializable> response) {
        // A response already marked handled, or claimed by the hook chain, is left alone. The
        // method returns true in every case.
        if (!response.handled && !shouldInterceptResponse(response)) {
            this.loadingHelper.showFailure();
            this.hideLoadingOnActivity(true);
            // Login-required, expired-token and token-login-error responses open the login screen.
            // The boolean tells it whether the token had expired.
            if (response.getResultCode() == ResultCode.Login || response.getResultCode() == ResultCode.TokenIsExpired || (response.error instanceof TokenLoginException)) {
                boolean expired = response.getResultCode() == ResultCode.TokenIsExpired;
                AppUtils.startLogin(this.getActivity(), expired);
            } else {
                String message;
                // The message falls back in order: the error's text, then the response's own
                // message, then a generic string. An empty string counts as missing.
                if (response.error != null) {
                    message = AppUtils.getErrorMessage(response.error, this.getActivity());
                } else {
                    message = null;
                }
                if (message == null) {
                    message = response.getMessage();
                }
                if (message == null || message.equals("")) {
                    message = this.getString(R.string.msg_unknown_error);
                }
                // Only toast while the fragment is attached and its view is on screen
                if (this.isAdded() && !this.isHidden() && this.getView() != null && this.getView().getWindowToken() != null && this.getView().getVisibility() == View.VISIBLE) {
                    AppUtils.showToast(this.getActivity(), message);
                }
            }
        }
        return true;
    }

    public boolean shouldInterceptResponse(APIResponse<? extends JSONDeserializable> response) {
        return this.handleResponseError(response);
    }

    /**
     * shouldInterceptResponse under the names some fragments override; each hands on to the next.
     */
    public boolean handleResponseError(APIResponse<? extends JSONDeserializable> response) {
        return this.onApiResponse(response);
    }

    public boolean onApiResponse(APIResponse<? extends JSONDeserializable> response) {
        return false;
    }

    public final <T extends JSONDeserializable> void request(ApiRequest<T> apiRequest, ResponseCallback<T> responseCallback) {
        // The helper is bound to this fragment, which is how onDestroy can cancel every request
        // sent here.
        this.requestHelper.send(this, apiRequest, responseCallback);
    }

    public final <T extends JSONDeserializable> void sendRequest(ApiRequest<T> apiRequest, ResponseCallback<T> responseCallback) {
        this.request(apiRequest, responseCallback);
    }

    protected int getTitleResId() {
        return 0;
    }

    private String getTitleText() {
        return this.getTitleResId() == 0 ? null : this.getString(this.getTitleResId());
    }

    protected void loadData() {
    }

    /**
     * For example, requestLoad(true) while paused sets pendingLoad, and the next onResume with the
     * fragment visible runs loadData once and clears the flag. requestLoad(false) does nothing.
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

    @Override
    public final void onHiddenChanged(boolean z) {
        this.hidden = z;
        // A fragment that becomes visible while already resumed runs any deferred or failed load
        // now.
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
        super.onHiddenChanged(z);
    }

    /**
     * Clears resumed so requestLoad defers from now on. The page end is sent only if visible,
     * mirroring onResume.
     */
    @Override
    public void onPause() {
        this.resumed = false;
        if (this.trackable && !this.hidden) {
            MiscUtils.onPageEnd(this.pageTag);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Set first, so the page start below and any later requestLoad treat the fragment as
        // resumed.
        this.resumed = true;
        if (!this.hidden) {
            this.loadDataIfNeeded();
        }
        if (this.trackable && !this.hidden) {
            MiscUtils.onPageStart(this.pageTag);
        }
        super.onResume();
    }

    protected void loadDataIfNeeded() {
        // pendingLoad is cleared only after loadData returns, so if loadData throws, the load
        // stays pending.
        if (this.pendingLoad || this.loadingHelper.needsLoad()) {
            this.loadData();
            this.pendingLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is nulled after unregistering, so the next onViewCreated registers a fresh
        // receiver instead of skipping.
        if (this.networkReceiver != null) {
            AppUtils.unregisterLocalReceiver(this.getActivity(), this.networkReceiver);
            this.networkReceiver = null;
        }
        ((BaseFragmentActivity) this.getActivity()).fragmentCallbacks.remove(this);
        ((BaseFragmentActivity) this.getActivity()).fragmentReceivers.remove(this);
        // Removing the fragment from both activity maps stops account callbacks and activity
        // results from reaching it once its view is gone.
        this.handler.removeCallbacks(this.delayedLoadTask);
    }

    public final void showLoading() {
        ((BaseFragmentActivity) this.getActivity()).showLoading(true);
    }

    /**
     * Passing false only decrements the activity's loading count, so the dialog stays while other
     * callers still hold it. hideLoadingOnActivity(true) forces it closed.
     */
    public final void hideLoading() {
        ((BaseFragmentActivity) this.getActivity()).hideLoading(false);
    }

    public final void hideLoadingOnActivity(boolean z) {
        ((BaseFragmentActivity) this.getActivity()).hideLoading(z);
    }

    /**
     * Shows the fragment's own progress view and hides its reload button. This is separate from
     * showLoading, which uses the activity's dialog.
     */
    public final void showProgress() {
        LoadingViewHelper helper = this.loadingHelper;
        helper.resetViews();
        helper.progressView.setVisibility(View.VISIBLE);
        helper.btnReload.setVisibility(View.GONE);
    }

    public final void registerCallback(Object obj, ApiResponseCallback apiResponseCallback) {
        ((BaseFragmentActivity) this.getActivity()).registerCallback(obj, apiResponseCallback);
    }

    public final BaseFragmentActivity getBaseActivity() {
        return (BaseFragmentActivity) this.getActivity();
    }

    public final <F extends BaseFragment> F findFragment(String str) {
        // The caller chooses F. If a fragment of another type sits under that tag, a
        // ClassCastException occurs where the result is assigned.
        return (F) this.getFragmentManager().findFragmentByTag(str);
    }

    public final <T extends View> T findViewById(int i) {
        // Searches only this fragment's shell view. rootView is set in onCreateView, so calls made
        // before it throw.
        return this.rootView.findViewById(i);
    }

    public final <T extends View> T findView(int id) {
        return this.findViewById(id);
    }

    public final <F extends BaseFragment> F findChildFragment(String tag) {
        return (F) this.getChildFragmentManager().findFragmentByTag(tag);
    }

    public final void launchActivity(Intent intent) {
        this.startActivity(intent);
    }

    /**
     * A lazily loaded fragment runs its first load when it is first resumed and visible.
     */
    public final void setLazyLoad(boolean lazy) {
        this.pendingLoad = lazy;
    }

    /**
     * Whether loadDataIfNeeded runs loadData now: a load is pending or the last one failed.
     */
    protected final boolean isLoadPending() {
        return this.pendingLoad || this.loadingHelper.needsLoad();
    }
}
