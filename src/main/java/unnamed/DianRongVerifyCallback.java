/*
 * On a successful verification response, reports login success to the activity with the phone
 * number captured at construction and a true flag. An unsuccessful response is ignored here.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.AccountLoginDianRongActivity;

/**
 * 实现点融验证回调功能
 */
public final class DianRongVerifyCallback implements ApiCallback<JSONDeserializable> {
    private AccountLoginDianRongActivity activity;
    /**
     * Captured when the callback is created, so the reported number is the one given then, even if
     * the field changes later.
     */
    private String phoneNumber;

    public DianRongVerifyCallback(AccountLoginDianRongActivity owner, String number) {
        this.activity = owner;
        this.phoneNumber = number;
    }

    @Override
    public void onResponse(APIResponse<JSONDeserializable> result) {
        if (result.isSuccess()) {
            AccountLoginDianRongActivity.onLoginSuccess(activity, phoneNumber, true);
        }
    }
}
