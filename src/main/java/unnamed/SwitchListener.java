package unnamed;

/**
 * Listener a SlipButton keeps for its switch.
 */
public interface SwitchListener {
}
