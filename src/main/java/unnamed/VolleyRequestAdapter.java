/*
 * Adapts an ApiRequest to a Volley request. The constructor copies the method, URL, query flag,
 * cacheability and tag from the request, and sends both success and error to a
 * RetryingResponseHandler. parseNetworkResponse stores the HTTP status on that handler before the
 * base parse, so the handler can copy it into the response. getUrl builds the URL once and caches
 * it. getHeaders adds a User-Agent, a user header when logged in, and a per-install UUID kept in
 * shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.sollalia.DRApplication;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api_v2.content.UserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class VolleyRequestAdapter<T extends JSONDeserializable> extends
		VolleyBaseRequest {
	private RetryingResponseHandler<T> listener;
	private ApiRequest<T> request;
	private String cachedUrl;

	@Override
	protected final ParsedResponse<String> parseNetworkResponse(final NetworkResponse networkResponse) {
		this.listener.statusCode = networkResponse.statusCode;
		return super.parseNetworkResponse(networkResponse);
	}

	public VolleyRequestAdapter(final ApiRequestQueue queue, final Object tag, final ApiRequest<T> request,
			final RetryingResponseHandler<T> listener) {
		super(request.getRequestMode(), request.buildUrl(), listener, listener);

		this.listener = listener;
		this.request = request;

		this.queryEnabled = request.queryEnabled;

		// The first try times out after 60000 ms; the one retry adds 60000 × 1.0, so it waits
		// 120000 ms.
		this.retryPolicy = new DefaultRetryPolicy(60000, 1, 1.0F);
		// The tag is also written back as the request's payload, which the token refresh uses when
		// it enqueues the request again.
		this.tag = request.payload = tag;
		this.cacheable = request.cacheable;
	}

	@Override
	protected final Map<String, String> getParams() {
		return request.queryParams;
	}

	@Override
	public final String getUrl() {
		// Built on the first call and then reused, so a later login or logout does not change this
		// request's URL.
		if (cachedUrl != null) {
			return cachedUrl;
		}else if (ServiceContext.getInstance().isLoggedIn()) {
			// Example: a logged-in user 42 gives the base URL, then ?user=42, then the params text
			// from buildParamsString.
			cachedUrl = request.buildUrl() + "?user="
					+ UserProfileUtils.getInstance().getUserId()
					+ this.buildParamsString();
		} else {
			cachedUrl = request.buildUrl() + this.buildParamsString();
		}

		return cachedUrl;
	}

	@Override
	public final Map<String, String> getHeaders() {
		final Map<String, String> hashMap = new HashMap<String, String>();

		hashMap.put("User-Agent", "Android/" + AppUtils.getOsVersion()
				+ " AcmeClientAndroid/"
				+ AppUtils.getPackageInfo(DRApplication.getInstance()).versionCode
				+ " ClientType/" + AppUtils.getClientType() + " ChannelId/"
				+ AppUtils.getChannelId());

		if (ServiceContext.getInstance().isLoggedIn()) {
			UserProfile userProfile = UserProfileUtils.getInstance()
					.getUserProfile();

			// When no profile is loaded, the header value is null.
			hashMap.put("X-SL-Username",
					((userProfile != null) ? (userProfile.getAid() + "") : null));

		}

		String slUUID;
		// The first call in the process loads sl_uuid from the DR_APP preferences, or generates
		// and stores one; later calls read AppUtils.uuid.
		if (AppUtils.uuid != null) {
			slUUID = AppUtils.uuid;
		} else {
			SharedPreferences slPreferences = DRApplication.getInstance()
					.getSharedPreferences("DR_APP", Context.MODE_PRIVATE);
			AppUtils.uuid = slPreferences.getString("sl_uuid", null);
			if (null == AppUtils.uuid) {
				AppUtils.uuid = UUID.randomUUID().toString();
				// commit writes synchronously, so the id is saved before this request's headers
				// are returned.
				slPreferences.edit().putString("sl_uuid", AppUtils.uuid).commit();
			}

			new StringBuilder("---sl_uuid: ").append(AppUtils.uuid);

			slUUID = AppUtils.uuid;
		}

		hashMap.put("X-SL-UUID", slUUID);

		return hashMap;
	}
	
	private String buildParamsString() {
		try {
			// getParams() here throws nothing; this keeps the AuthFailureError catch legal
			if (false) {
				throw (AuthFailureError) null;
			}
			Map<String, String> params = this.getParams();
			// With no parameter map, the URL gets no suffix.
			if (params == null) {
				return "";
			}
			
			Set<String> keys = params.keySet();
			List<String> keysArray = new ArrayList<String>(keys);
			// Sorting gives a stable order, e.g. b=2 and a=1 always print as a=1 b=2.
			Collections.sort(keysArray);

			StringBuilder builder = new StringBuilder();
			
			builder.append("\n---params:");
			for (String key : keysArray) {
				builder.append(key).append('=').append(params.get(key)).append(' ');
			}
			
			return AppUtils.debugText(builder.toString());
		} catch (AuthFailureError e) {
			return "";
		}
	}
}
