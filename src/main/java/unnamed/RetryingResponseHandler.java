/*
 * Turns the network result of an ApiRequest into the request's own APIResponse, with the body
 * parsed or the error set. It then delivers that response to the request and to its callback. When
 * the result code is Login, it instead tries to fetch a new token, using the stored token and the
 * current user id. If the refresh succeeds, TokenRefreshCallback enqueues the original request
 * again.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.VolleyError;
import com.sollalia.DRApplication;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

import org.json.JSONException;

final class RetryingResponseHandler<T extends JSONDeserializable> implements ResponseListener, ErrorListener {
	
	final ApiRequestQueue queue;
	/**
	 * Written by VolleyRequestAdapter when a network response is parsed; an error with no parsed
	 * response leaves the previous value, 0 at first.
	 */
	int statusCode;
	private ApiRequest<T> request;
	
	public RetryingResponseHandler(final ApiRequestQueue queue, final ApiRequest<T> request) {
		this.queue = queue;
		this.request = request;
	}
	
	@Override
	public final void onResponse(final boolean fromCache, final Object response) {
		final String responseBody = (String)response;
		
		final APIResponse<T> responseObj = this.request.createResponse();
		responseObj.statusCode = this.statusCode;
		responseObj.fromCache = fromCache;
		
		try {
			// A body that fails to parse is still delivered, carrying the JSONException as its
			// error.
			responseObj.parse(responseBody);
		} catch (JSONException ex) {
			responseObj.setError(ex);
		}
		
		// Returning skips delivery; the original callback is reached later through the retried
		// request or through an ExpiredTokenResponse.
		if (responseObj.getResultCode() == APIResponse.ResultCode.Login && this.refreshToken()) {
			return;
		}
		
		this.request.onResponse(responseObj);
		if (this.request.callback != null) {
			this.request.callback.onResponse(responseObj);
		}
	}

	@Override
	public final void onErrorResponse(final VolleyError volleyError) {
		final APIResponse<T> responseObj = this.request.createResponse();
		responseObj.statusCode = this.statusCode;
		responseObj.setError(volleyError);
		
		if (responseObj.getResultCode() == APIResponse.ResultCode.Login && this.refreshToken()) {
			return;
		}
		
		this.request.onResponse(responseObj);
		if (this.request.callback != null) {
			this.request.callback.onResponse(responseObj);
		}
	}
	
	private boolean refreshToken() {
		// The count lives on the request: refreshes at 0, 1 and 2 attempts are allowed, so the
		// fourth Login result is delivered as it is.
		if (this.request.attempts >= 3) {
			return false;
		}
		
		++this.request.attempts;
		
		try {
			final ApiRequest<T> oldRequest = this.request;
			final byte[] bytes = DRApplication.getInstance().cacheManager.getBytes(DRApplication.gesturePattern);
			final String token = new String(Base64.decode(bytes, 10));
			
			if (bytes != null) {
				final ApiRequest request = new TokenRequest(token, UserProfileUtils.getInstance().getUserId());
				request.callback = new TokenRefreshCallback(this, oldRequest);
				
				// The token request is queued under the original request's payload tag, which
				// VolleyRequestAdapter set from its tag.
				this.queue.enqueue(oldRequest.payload, request);
				
				return true;
			}
		} catch (Exception ex) {
			// no stored token could be used; the original response is delivered instead
		}
		
		return false;
	}
}
