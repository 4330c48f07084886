/*
 * One lazily built instance lends out a CacheConfig, built once over ApiRequestQueue's Volley
 * queue, so all screens share that image loader.
 */
package unnamed;

/**
 * The screens' handle on the shared queue, for loading images.
 */
public final class RequestQueue {
	private static RequestQueue instance;
	private CacheConfig imageLoader;

	public static synchronized RequestQueue getInstance() {
		if (instance == null) {
			instance = new RequestQueue();
		}
		return instance;
	}

	public CacheConfig getImageLoader() {
		if (imageLoader == null) {
			imageLoader = new CacheConfig(ApiRequestQueue.getInstance().volleyQueue);
		}
		return imageLoader;
	}
}
