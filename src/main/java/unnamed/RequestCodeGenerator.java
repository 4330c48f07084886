/*
 * All callers share one static atomic counter, so concurrent calls get different codes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out request codes, one distinct code per call.
 */
public final class RequestCodeGenerator {
	/**
	 * Starts at 0x100: the first call returns 0x100, the next 0x101, and so on.
	 */
	private static final AtomicInteger next = new AtomicInteger(0x100);

	public static int generate() {
		return next.getAndIncrement();
	}
}
