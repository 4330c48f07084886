package unnamed;

/**
 * Listener a MyEditText keeps for its left drawable; a touch there is consumed.
 */
public interface DrawableLeftListener {
}
