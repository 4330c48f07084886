/*
 * Keeps bitmaps in an LRU memory cache capped at 10485760 bytes, each entry weighed by its pixel
 * bytes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapMemoryCache extends LruCache {
	public BitmapMemoryCache(final CacheConfig config, final int memoryLimitInMb) {
		super(10485760);
	}
	
	@Override
	protected final int sizeOf(final Object key, final Object value) {
		final Bitmap bitmap = (Bitmap)value;
		// Example: 400 row bytes times 100 rows counts 40000 bytes toward the cap.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
