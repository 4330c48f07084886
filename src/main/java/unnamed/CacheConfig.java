/*
 * Wraps a Volley ImageLoader whose cache adapter reads from and writes to a BitmapMemoryCache. It
 * turns the loader's callbacks into ImageResponse and error calls on the app's own ImageListener.
 */
package unnamed;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Loads images by URL through the shared queue, keeping decoded bitmaps in a BitmapMemoryCache.
 */
public final class CacheConfig {
	private final ImageLoader loader;

	CacheConfig(com.android.volley.RequestQueue queue) {
		final BitmapMemoryCache cache = new BitmapMemoryCache(this, 10);
		loader = new ImageLoader(queue, new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String url) {
				return (Bitmap) cache.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				cache.put(url, bitmap);
			}
		});
	}

	/**
	 * The listener's animate choice is its own; the load is the same either way.
	 */
	public void load(String url, final ImageListener listener, boolean animate) {
		loader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer container, boolean immediate) {
				// ImageLoader may call this twice: first at once, with immediate true and a null
				// bitmap when nothing is cached, then again with the fetched bitmap. Listeners
				// must accept an ImageResponse holding null.
				listener.onResponse(new ImageResponse(container.getBitmap()), immediate);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				listener.onError(error);
			}
		});
	}

	public void loadImage(String url, ImageListener listener) {
		load(url, listener, false);
	}
}
