/*
 * Single callback named onChanged that takes no arguments and so carries no details of a change.
 */
package unnamed;

public interface TextCallback {
    void onChanged();
}
