/*
 * Wraps each call in a fresh Volley Request whose overridable parts call back into this object. It
 * also records whether the reply came from Volley's cache, so the listener gets that flag. Set
 * retryPolicy, tag and cacheable before calling toVolleyRequest, which copies them.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * A string request for the queue: subclasses give the URL, headers and form parameters;
 * toVolleyRequest hands it to Volley with the retry policy, tag and cache choice set here.
 */
abstract class VolleyBaseRequest {
	private final int method;
	private final String url;
	private final ResponseListener listener;
	private final ErrorListener errorListener;
	// Copied from the request, where it is always true; nothing reads it.
	boolean queryEnabled;
	RetryPolicy retryPolicy;
	/**
	 * Set onto the Volley request, where cancelAll(tag) can match it.
	 */
	Object tag;
	boolean cacheable;

	VolleyBaseRequest(int method, String url, ResponseListener listener, ErrorListener errorListener) {
		this.method = method;
		this.url = url;
		this.listener = listener;
		this.errorListener = errorListener;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, String> getHeaders() throws AuthFailureError {
		return Collections.emptyMap();
	}

	/**
	 * Null by default, so Volley sends no body unless a subclass supplies parameters.
	 */
	protected Map<String, String> getParams() throws AuthFailureError {
		return null;
	}

	/**
	 * The body as text, in the charset the reply names (UTF-8 when it names none).
	 */
	protected ParsedResponse<String> parseNetworkResponse(NetworkResponse response) {
		// E.g. a Content-Type of text/plain; charset=ISO-8859-1 decodes as ISO-8859-1.
		String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
		return new ParsedResponse<String>(text, HttpHeaderParser.parseCacheHeaders(response));
	}

	final Request<String> toVolleyRequest() {
		// Each override below reads from this object when Volley calls it, so the subclass's
		// current URL, headers and params are what get sent.
		Request<String> request = new Request<String>(method, getUrl(), new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorListener.onErrorResponse(error);
			}
		}) {
			// Kept per Volley request, so one cache hit cannot mark another request.
			private boolean fromCache;

			@Override
			public String getUrl() {
				return VolleyBaseRequest.this.getUrl();
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return VolleyBaseRequest.this.getHeaders();
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return VolleyBaseRequest.this.getParams();
			}

			@Override
			public void addMarker(String marker) {
				// Volley marks a request answered from its cache this way.
				if ("cache-hit".equals(marker)) {
					fromCache = true;
				}
				// Still passes the marker on, keeping Volley's own event log intact.
				super.addMarker(marker);
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				ParsedResponse<String> parsed = VolleyBaseRequest.this.parseNetworkResponse(response);
				// Parsing never yields an error here: any body text is a success, with the cache
				// entry built from its headers.
				return Response.success(parsed.result, parsed.cacheEntry);
			}

			@Override
			protected void deliverResponse(String response) {
				listener.onResponse(fromCache, response);
			}
		};
		// These values are copied now; changing the fields afterwards does not affect a request
		// already built.
		request.setRetryPolicy(retryPolicy);
		request.setTag(tag);
		request.setShouldCache(cacheable);
		return request;
	}
}
