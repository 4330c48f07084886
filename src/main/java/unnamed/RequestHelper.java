/*
 * Wraps each request's callback so that successes go to the caller and failures to the host, then
 * queues the request under the caller's tag.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

/**
 * Sends a host's requests tagged with the host: a success goes to the callback, a failure to the
 * host. cancelRequests drops whatever is still pending for a host.
 */
public final class RequestHelper {
	private final RequestHost host;

	public RequestHelper(RequestHost host) {
		this.host = host;
	}

	/**
	 * Overwrites whatever callback the request already had; with a null callback, successes are
	 * dropped silently.
	 */
	public <T extends JSONDeserializable> void send(Object tag, ApiRequest<T> request, final ResponseCallback<T> callback) {
		request.callback = new ApiCallback<T>() {
			@Override
			public void onResponse(APIResponse<T> response) {
				if (response.isSuccess()) {
					if (callback != null) {
						callback.onResponse(response);
					}
				} else {
					// Every failed response reaches the host, even when a callback was given; the
					// host's boolean result is ignored.
					host.handleResponse(response);
				}
			}
		};
		ApiRequestQueue.getInstance().enqueue(tag, request);
	}

	/**
	 * Matches the tag passed to send, through the Volley queue that ApiRequestQueue holds.
	 */
	public static void cancelRequests(Object tag) {
		ApiRequestQueue.getInstance().volleyQueue.cancelAll(tag);
	}
}
