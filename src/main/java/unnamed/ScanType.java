/*
 * Protobuf enum of scan kinds with wire numbers 0 to 3, where 0 is the unknown type.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum ScanType implements Internal.EnumLite {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    public final int value;

    private ScanType(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
