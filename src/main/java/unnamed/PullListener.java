/*
 * Callbacks for a pull-down gesture and a pull-up gesture.
 */
package unnamed;

public interface PullListener {
    void onPullDown();
    void onPullUp();
}
