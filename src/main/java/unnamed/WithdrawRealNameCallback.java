/*
 * Puts the profile's real name into the activity's real-name view, using a format string resource
 * that takes the name as its single argument.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.ui.account.payment.WithdrawActivity;

public final class WithdrawRealNameCallback implements ApiCallback<UserProfile> {
    private WithdrawActivity mActivity;

    public WithdrawRealNameCallback(WithdrawActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onResponse(APIResponse<UserProfile> apiResponse) {
        WithdrawActivity.getRealNameView(this.mActivity).setText(this.mActivity.getString(2131493220, new Object[]{((UserProfile) apiResponse.content).getRealName()}));
    }
}
