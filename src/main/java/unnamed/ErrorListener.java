/*
 * Callback given the Volley error when a network request fails.
 */
package unnamed;

import com.android.volley.VolleyError;

interface ErrorListener {
	void onErrorResponse(VolleyError error);
}
