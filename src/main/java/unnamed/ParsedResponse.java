/*
 * Pairs a parsed result with its cache entry; both fields are final, so a value cannot change once
 * it is built.
 */
package unnamed;

import com.android.volley.Cache;

/**
 * A parsed body and the cache entry to keep for it (null: keep none).
 */
final class ParsedResponse<T> {
	final T result;
	final Cache.Entry cacheEntry;

	ParsedResponse(T result, Cache.Entry cacheEntry) {
		this.result = result;
		this.cacheEntry = cacheEntry;
	}
}
