package unnamed;

public abstract class MatrixConstants {
    public static final double[][] MATRIX_TABLE;

    static {
        // The clone is shallow: the outer array is new, but its rows stay shared with
        // MatrixData.TABLE.
        MATRIX_TABLE = (double[][]) MatrixData.TABLE.clone();
    }

    /**
     * The table that MATRIX_TABLE clones. Its library is not identified; the copy most like it is
     * material3's colour matrix (CamUtils.SRGB_TO_XYZ, private there), whose values these are.
     */
    static final class MatrixData {
        static final double[][] TABLE = {
            {0.41233895, 0.35762064, 0.18051042},
            {0.2126, 0.7152, 0.0722},
            {0.01932141, 0.11916382, 0.95034478},
        };
    }
}
