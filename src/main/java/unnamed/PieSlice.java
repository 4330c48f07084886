package unnamed;

/** One slice of PieChartView: its value and its colour. */
public final class PieSlice {
    private final int value;
    private final int color;

    public PieSlice(int value, int color) {
        this.value = value;
        this.color = color;
    }

    public int getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
