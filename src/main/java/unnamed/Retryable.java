/*
 * Single callback, onRetry, for code that can be asked to retry.
 */
package unnamed;

public interface Retryable {
    void onRetry();
}
