package unnamed;

import org.apache.poi.ss.usermodel.CellType;

/**
 * The switch map that a switch over POI's CellType compiles to: for each CellType ordinal, 1 for
 * NUMERIC, 2 for STRING, 3 for FORMULA and 0 for the other types.
 */
public final class CellWriter {
    public static final int[] $SwitchMap$org$apache$poi$ss$usermodel$CellType = new int[CellType.values().length];

    static {
        $SwitchMap$org$apache$poi$ss$usermodel$CellType[CellType.NUMERIC.ordinal()] = 1;
        $SwitchMap$org$apache$poi$ss$usermodel$CellType[CellType.STRING.ordinal()] = 2;
        $SwitchMap$org$apache$poi$ss$usermodel$CellType[CellType.FORMULA.ordinal()] = 3;
    }

    private CellWriter() {
    }
}
