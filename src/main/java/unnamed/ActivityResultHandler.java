/*
 * A single-method contract that screens implement to claim activity results.
 */
package unnamed;

/**
 * Returns true when it consumed the activity result.
 */
public interface ActivityResultHandler {
	boolean handleActivityResult();
}
