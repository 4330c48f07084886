/*
 * Implements Subject with no fields and no methods of its own.
 */
package unnamed;

/** What FragmentHost.createInvoker makes for any other count; nothing reads what it was given. */
final class MultiInvoker implements Subject {
	MultiInvoker(Subject sender, Class<?>[] invokers) {
	}
}
