/*
 * Called from VolleyBaseRequest's deliverResponse with the body string and the cache-hit flag.
 */
package unnamed;

/**
 * Gets a request's parsed body, and whether it came from the cache.
 */
interface ResponseListener {
	void onResponse(boolean fromCache, Object response);
}
