/*
 * Adapts one CTVectorImpl method to java.util.function.Function, with kind choosing the method and
 * the argument giving an index. insertNew methods create a new element of their type at that
 * index. get methods return the plain value at that index, and xget methods return the
 * XMLBeans-typed value there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;

public final class VectorArrayAccessor implements Function {
    /**
     * Fixed at construction; it selects which vector method apply calls.
     */
    public final int kind;
    public final CTVectorImpl vector;

    public VectorArrayAccessor(CTVectorImpl vector, int kind) {
        this.kind = kind;
        this.vector = vector;
    }

    @Override
    public Object apply(Object i) {
        // The argument is cast to Integer and unboxed before the vector is touched. A non-Integer
        // throws ClassCastException, and null throws NullPointerException.
        return switch (this.kind) {
            case 0 -> ((CTVectorImpl) this.vector).insertNewI1(((Integer) i).intValue());
            case 1 -> ((CTVectorImpl) this.vector).xgetFiletimeArray(((Integer) i).intValue());
            case 2 -> ((CTVectorImpl) this.vector).insertNewFiletime(((Integer) i).intValue());
            case 3 -> ((CTVectorImpl) this.vector).xgetLpstrArray(((Integer) i).intValue());
            case 4 -> ((CTVectorImpl) this.vector).insertNewLpwstr(((Integer) i).intValue());
            case 5 -> ((CTVectorImpl) this.vector).insertNewLpstr(((Integer) i).intValue());
            case 6 -> ((CTVectorImpl) this.vector).getR8Array(((Integer) i).intValue());
            case 7 -> ((CTVectorImpl) this.vector).xgetI4Array(((Integer) i).intValue());
            case 8 -> ((CTVectorImpl) this.vector).insertNewI4(((Integer) i).intValue());
            case 9 -> ((CTVectorImpl) this.vector).getUi8Array(((Integer) i).intValue());
            case 10 -> ((CTVectorImpl) this.vector).xgetErrorArray(((Integer) i).intValue());
            case 11 -> ((CTVectorImpl) this.vector).insertNewError(((Integer) i).intValue());
            case 12 -> ((CTVectorImpl) this.vector).xgetUi8Array(((Integer) i).intValue());
            case 13 -> ((CTVectorImpl) this.vector).insertNewUi8(((Integer) i).intValue());
            case 14 -> ((CTVectorImpl) this.vector).xgetR8Array(((Integer) i).intValue());
            case 15 -> ((CTVectorImpl) this.vector).insertNewR8(((Integer) i).intValue());
            case 16 -> ((CTVectorImpl) this.vector).getVariantArray(((Integer) i).intValue());
            case 17 -> ((CTVectorImpl) this.vector).insertNewVariant(((Integer) i).intValue());
            case 18 -> ((CTVectorImpl) this.vector).getI8Array(((Integer) i).intValue());
            case 19 -> ((CTVectorImpl) this.vector).xgetUi4Array(((Integer) i).intValue());
            case 20 -> ((CTVectorImpl) this.vector).getI1Array(((Integer) i).intValue());
            case 21 -> ((CTVectorImpl) this.vector).getI4Array(((Integer) i).intValue());
            case 22 -> ((CTVectorImpl) this.vector).xgetR4Array(((Integer) i).intValue());
            case 23 -> ((CTVectorImpl) this.vector).insertNewR4(((Integer) i).intValue());
            case 24 -> ((CTVectorImpl) this.vector).getCyArray(((Integer) i).intValue());
            case 25 -> ((CTVectorImpl) this.vector).insertNewUi4(((Integer) i).intValue());
            case 26 -> ((CTVectorImpl) this.vector).getUi1Array(((Integer) i).intValue());
            case 27 -> ((CTVectorImpl) this.vector).xgetBstrArray(((Integer) i).intValue());
            // Kind 28, and any kind outside 0 to 27 including negative ones, inserts a new bstr
            // element.
            default -> ((CTVectorImpl) this.vector).insertNewBstr(((Integer) i).intValue());
        };
    }
}
