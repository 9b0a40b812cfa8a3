package unnamed;

public abstract class MatrixConstants {
    public static final double[][] MATRIX_TABLE;

    static {
        // The clone is shallow: the outer array is new, but its rows stay shared with
        // MatrixData.TABLE.
        MATRIX_TABLE = (double[][]) MatrixData.TABLE.clone();
    }
}
