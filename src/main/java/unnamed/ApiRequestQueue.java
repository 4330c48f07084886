/*
 * Builds one Volley queue for the process on first use and sends every ApiRequest through it. A
 * caller gets it from getInstance and calls enqueue, which wraps the request with a retrying
 * handler and an adapter. The queue's HTTP stack, CookieStack, adds the stored cookies that match
 * each request before sending and stores each Set-Cookie of the reply afterwards. The cookie store
 * is therefore state shared by all requests.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.sollalia.DRApplication;
import com.sollalia.net.JSONDeserializable;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The app's one Volley queue. HTTPS trusts the platform's certificates; cookies live in
 * WebCookieStore, which sends them back to their host and copies them to the WebView.
 */
final class ApiRequestQueue
{
	private static ApiRequestQueue instance;
	final com.android.volley.RequestQueue volleyQueue;

	private ApiRequestQueue()
	{
		SSLSocketFactory sslSocketFactory = null;
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// Null key managers and a null random source make init use the platform defaults for
			// those parts.
			sslContext.init(null, new TrustManager[] { new SystemTrustManager(this) }, null);
			sslSocketFactory = sslContext.getSocketFactory();
		} catch (GeneralSecurityException e) {
			// Volley's default HTTPS then applies.
		}
		// Volley.newRequestQueue starts the queue's worker threads before it returns.
		volleyQueue = Volley.newRequestQueue(DRApplication.getInstance(), new CookieStack(sslSocketFactory));
	}

	/**
	 * synchronized, so two threads calling at once still build only one queue.
	 */
	static synchronized ApiRequestQueue getInstance()
	{
		if (instance == null) {
			instance = new ApiRequestQueue();
		}
		return instance;
	}

	<T extends JSONDeserializable> void enqueue(Object tag, ApiRequest<T> request)
	{
		// The handler is built first because the adapter takes it; both are given this queue.
		RetryingResponseHandler<T> handler = new RetryingResponseHandler<T>(this, request);
		volleyQueue.add(new VolleyRequestAdapter<T>(this, tag, request, handler).toVolleyRequest());
	}

	private static final class CookieStack extends HurlStack
	{
		CookieStack(SSLSocketFactory sslSocketFactory)
		{
			super(null, sslSocketFactory);
		}

		@Override
		public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError
		{
			// The Cookie header is rebuilt for each request. Example: a live cookie for domain d
			// with path /api is sent to host d or to any host ending in .d when the URL path
			// begins with /api, but not to host xd.
			URL url = new URL(request.getUrl());
			String host = url.getHost();
			StringBuilder cookies = new StringBuilder();
			Date now = new Date();
			for (Cookie cookie : WebCookieStore.getInstance().getCookies()) {
				String domain = cookie.getDomain();
				String path = cookie.getPath() == null ? "/" : cookie.getPath();
				if (!cookie.isExpired(now) && domain != null && (host.equals(domain) || host.endsWith("." + domain))
						&& url.getPath().startsWith(path)) {
					if (cookies.length() > 0) {
						// Pairs are joined with a semicolon and a space, the form a Cookie header
						// uses.
						cookies.append("; ");
					}
					cookies.append(cookie.getName()).append('=').append(cookie.getValue());
				}
			}
			// Copied so the caller's map stays unchanged; any Cookie entry in it is replaced when
			// a stored cookie matches.
			Map<String, String> headers = new HashMap<String, String>(additionalHeaders);
			if (cookies.length() > 0) {
				headers.put("Cookie", cookies.toString());
			}
			HttpResponse response = super.executeRequest(request, headers);
			for (Header header : response.getHeaders()) {
				if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
					for (HttpCookie received : HttpCookie.parse(header.getValue())) {
						BasicClientCookie cookie = new BasicClientCookie(received.getName(), received.getValue());
						// A missing Domain falls back to the request host and a missing Path to /,
						// the same path default the sending loop uses.
						cookie.setDomain(received.getDomain() != null ? received.getDomain() : host);
						cookie.setPath(received.getPath() != null ? received.getPath() : "/");
						// getMaxAge is -1 when the cookie sets none, so that cookie gets no
						// expiry. With max-age 3600 it expires 3,600,000 ms after this request
						// started; with 0 it counts as expired at the next send.
						if (received.getMaxAge() >= 0) {
							cookie.setExpiryDate(new Date(now.getTime() + received.getMaxAge() * 1000));
						}
						WebCookieStore.getInstance().addCookie(cookie);
					}
				}
			}
			return response;
		}
	}
}
