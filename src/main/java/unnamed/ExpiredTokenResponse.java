/*
 * Result delivered when a token refresh does not succeed. It parses no content and always reports
 * failure. Its result code is TokenIsExpired unless the refresh response failed with NoConnection
 * or Timeout, in which case that code passes through; a null refresh response also gives
 * TokenIsExpired.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

import org.json.JSONObject;

final class ExpiredTokenResponse extends APIResponse<JSONDeserializable> {
	
		private APIResponse originalResponse;
	
	ExpiredTokenResponse(final TokenRefreshCallback tokenRefreshCallback, final ApiRequest rqst, final APIResponse response) {
		super(rqst);
		
		this.originalResponse = response;
	}
	
	@Override
	protected final JSONDeserializable parseContent(final JSONObject json) {
		return null;
	}
	
	@Override
	public final boolean isSuccess() {
		return false;
	}
	
	@Override
	public final APIResponse.ResultCode getResultCode() {
		if (this.originalResponse != null
			&& (this.originalResponse.getResultCode() == APIResponse.ResultCode.NoConnection
				|| this.originalResponse.getResultCode() == APIResponse.ResultCode.Timeout)) {
			return this.originalResponse.getResultCode();
		}
		
		return APIResponse.ResultCode.TokenIsExpired;
	}
}
