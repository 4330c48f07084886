/*
 * Two private ints exposed only through getters; the class has no setter or constructor of its
 * own.
 */
package unnamed;

/** One slice of PieChartView: its value and its colour. */
public final class PieSlice {
    private int value;
    private int color;

    public int getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
