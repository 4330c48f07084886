/*
 * Builds all nine cells once in a static block and hands them out by row and column, so cells can
 * be compared by identity.
 */
package unnamed;

/**
 * One cell of the 3x3 gesture grid. of() hands out one shared instance per cell, so lists of
 * cells compare equal when they hold the same cells in the same order.
 */
public final class PatternCell {
    /**
     * Indexed [row][column], and filled completely by the static block when the class loads,
     * before of() can run.
     */
    private static final PatternCell[][] CELLS = new PatternCell[3][3];

    static {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                CELLS[row][column] = new PatternCell(row, column);
            }
        }
    }

    public final int row;
    public final int column;

    /**
     * Private, so no cells exist other than the nine in CELLS.
     */
    private PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    /** Row and column must be 0-2, or this throws. */
    public static PatternCell of(int row, int column) {
        // An out-of-range index throws ArrayIndexOutOfBoundsException; of(3, 0) is one example.
        return CELLS[row][column];
    }
}
