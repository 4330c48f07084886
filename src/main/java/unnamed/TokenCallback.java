/*
 * Finishes a token login: it hides loading, stores the new access token under the gesture pattern
 * if one is set, then hands the content to AccountLoginActivity.
 */
package unnamed;

import com.sollalia.DRApplication;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.AccessTokenContent;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.gesturelock.CreateGesturePasswordActivity;

/**
 * 实现访问令牌回调功能
 */
public final class TokenCallback implements ApiCallback<AccessTokenContent> {
    private AccountLoginActivity activity;

    public TokenCallback(AccountLoginActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onResponse(APIResponse<AccessTokenContent> result) {
        activity.hideLoading(true);

        AccessTokenContent tokenContent = result.content;
        try {
            // With no gesture pattern, nothing is cached and the login still finishes.
            if (DRApplication.gesturePattern != null) {
                DRApplication.getInstance().cacheManager.saveAccessToken(tokenContent.getAccessToken(), DRApplication.gesturePattern);
            }
        } catch (Exception ex) {
            // Any failure while saving switches gesture use off and clears and nulls the pattern;
            // the error is logged under CreateGesturePasswordActivity's name.
            ServiceContext.getInstance();
            ServiceContext.setUseGesture(false);
            DRApplication.gesturePattern.clear();
            DRApplication.gesturePattern = null;
            AppUtils.logError(CreateGesturePasswordActivity.class.getSimpleName(), ex);
        }
        // Runs on every path, including after a failed save.
        AccountLoginActivity.onLoginFinished(activity, tokenContent);
    }
}
