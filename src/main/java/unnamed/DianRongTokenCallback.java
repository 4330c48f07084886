/*
 * Receives the access token after login and hides the loading indicator. When the application
 * holds a gesture pattern, it saves the token under that pattern. The token is then handed to the
 * activity.
 */
package unnamed;

import com.sollalia.DRApplication;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.AccessTokenContent;
import com.sollalia.ui.account.AccountLoginDianRongActivity;
import com.sollalia.ui.gesturelock.CreateGesturePasswordActivity;

/**
 * 实现访问令牌回调功能
 */
public final class DianRongTokenCallback implements ApiCallback<AccessTokenContent> {
    private AccountLoginDianRongActivity activity;

    public DianRongTokenCallback(AccountLoginDianRongActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onResponse(APIResponse<AccessTokenContent> result) {
        activity.hideLoading(true);

        AccessTokenContent tokenContent = result.content;
        try {
            // The token is cached only when a gesture pattern exists in the application.
            if (DRApplication.gesturePattern != null) {
                DRApplication.getInstance().cacheManager.saveAccessToken(tokenContent.getAccessToken(), DRApplication.gesturePattern);
            }
        } catch (Exception ex) {
            // If saving fails, gesture use is switched off and the pattern is cleared and dropped,
            // so later code sees no gesture set up.
            ServiceContext.getInstance();
            ServiceContext.setUseGesture(false);
            DRApplication.gesturePattern.clear();
            DRApplication.gesturePattern = null;
            AppUtils.logError(CreateGesturePasswordActivity.class.getSimpleName(), ex);
        }
        // Runs whether or not caching succeeded.
        AccountLoginDianRongActivity.handleAccessToken(activity, tokenContent);
    }
}
