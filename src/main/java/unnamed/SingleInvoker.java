package unnamed;

/**
 * Pairs a sender with the one class it serves.
 */
final class SingleInvoker implements Subject {
	final Subject sender;
	final Class<?> invoker;

	SingleInvoker(Subject sender, Class<?> invoker) {
		this.sender = sender;
		this.invoker = invoker;
	}
}
