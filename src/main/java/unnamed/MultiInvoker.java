package unnamed;

/**
 * Pairs a sender with the classes it serves.
 */
final class MultiInvoker implements Subject {
	final Subject sender;
	final Class<?>[] invokers;

	MultiInvoker(Subject sender, Class<?>[] invokers) {
		this.sender = sender;
		this.invokers = invokers;
	}
}
