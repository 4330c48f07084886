/*
 * Handles the result of a token refresh started by RetryingResponseHandler. On success, it
 * enqueues the original request again under its payload tag. Otherwise it builds an
 * ExpiredTokenResponse, carrying the refresh error when there is one, and delivers it to the
 * original request's callback.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

final class TokenRefreshCallback implements ApiCallback<JSONDeserializable> {
	
	private RetryingResponseHandler retryHandler;
	private ApiRequest request;
	
	TokenRefreshCallback(final RetryingResponseHandler retryHandler, final ApiRequest request) {
		this.retryHandler = retryHandler;
		this.request = request;
	}
	
	@Override
	public final void onResponse(final APIResponse<JSONDeserializable> response) {
		if (response != null && response.isSuccess()) {
			this.retryHandler.queue.enqueue(this.request.payload, this.request);
		} else {
			final APIResponse<JSONDeserializable> responseObj = new ExpiredTokenResponse(this, this.request, response);
			if (response != null)
				responseObj.setError(response.error);
			if (this.request.callback != null) {
				this.request.callback.onResponse(responseObj);
			}
		}
	}
}
