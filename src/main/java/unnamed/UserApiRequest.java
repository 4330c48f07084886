/*
 * Builds requests for several user endpoints; each constructor sets the path and the content class
 * and adds that endpoint's parameters.
 */
package unnamed;

import android.text.TextUtils;

import com.sollalia.net.api.content.AuthenticatePhoneVerificationContent;
import com.sollalia.net.api_v2.content.AccessTokenContent;
import com.sollalia.net.api_v3.content.PreAddFundContent;

public class UserApiRequest extends ApiRequest {
	public UserApiRequest(final String path, final Class contentClass) {
		super(path, contentClass);
		// Requests built from a custom path ask for page 0 with a page size of 1.
		addIntParam("page", 0);
		addIntParam("pageSize", 1);
	}

	public UserApiRequest(final String amount) {
		super("dr/coffee/payment/hfb/preAddFund", PreAddFundContent.class);

		// When AppUtils.isEmpty reports the amount as empty, no amount parameter is sent.
		if (!AppUtils.isEmpty(amount)) {
			this.addParam("amount", amount);
		}
	}
	
	public UserApiRequest() {
		super("dr/coffee/user/getToken", (Class<PreAddFundContent>) (Class) AccessTokenContent.class);
	}
	
	public UserApiRequest(final String authCode, final String phone, final String password, final String captcha) {
		super("api/v2/user/profile/bindphone", (Class<PreAddFundContent>) (Class) AuthenticatePhoneVerificationContent.class);
		
		addParam("confCode", authCode);
		addParam("phone", phone);
		
		addParam("phone", phone);

		// Password and captcha are added only when non-empty; TextUtils.isEmpty treats null as
		// empty.
		if (!TextUtils.isEmpty(password)) {
			addParam("password", password);
		}
		if (!TextUtils.isEmpty(captcha)) {
			addParam("captcha", captcha);
		}
	}
	
	public UserApiRequest(final String authCode, final String idCard, final String phone, final String password, final String captcha) {
		// Sends the same bind-phone parameters as the four-argument constructor, then adds idCard.
		this(authCode, phone, password, captcha);
		
		addParam("idCard", idCard);
	}
}
