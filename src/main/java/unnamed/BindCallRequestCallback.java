/*
 * Chains two requests: when the user profile response arrives, it ignores the profile and sends a
 * BindCallRequest built from the stored name, ID card and number. The stored next callback is
 * passed to sendRequest so it receives the second response.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.ui.settings.SettingBindCallActivity;

public final class BindCallRequestCallback
        implements ApiCallback<UserProfile> {
    private SettingBindCallActivity activity;
    /**
     * Raw ApiCallback type; it is passed on unchanged.
     */
    private ApiCallback nextCallback;
    private String name;
    private String idCard;
    private String number;

    public BindCallRequestCallback(SettingBindCallActivity activity, String na, String i, String nu, ApiCallback c) {
        this.activity = activity;
        name = na;
        idCard = i;
        number = nu;
        nextCallback = c;
    }

    @Override
    public final void onResponse(APIResponse<UserProfile> r) {
        SettingBindCallActivity.sendRequest(activity, new BindCallRequest(name, idCard, number), nextCallback);
    }
}
