/*
 * Callback pair for an image load: responses, with a flag that tells the at-once answer from the
 * later one, and errors.
 */
package unnamed;

import com.android.volley.VolleyError;

/**
 * Gets an image: at once (immediate; bitmap null unless cached), then when it has loaded.
 */
public interface ImageListener {
	void onResponse(ImageResponse response, boolean immediate);

	void onError(VolleyError error);
}
