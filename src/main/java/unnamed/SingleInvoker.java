/*
 * Implements the method-free Subject, so an instance carries neither state nor behaviour.
 */
package unnamed;

/** What FragmentHost.createInvoker makes for one class; nothing reads what it was given. */
final class SingleInvoker implements Subject {
	SingleInvoker(Subject sender, Class<?> invoker) {
	}
}
