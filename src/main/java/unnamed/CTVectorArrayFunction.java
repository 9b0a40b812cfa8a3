/*
 * Wraps one CTVectorImpl and turns an Integer index into a call on it, with classId, fixed at
 * construction, picking which of thirty accessors runs. The get calls return the element value at
 * that index, and the xget calls return the XMLBeans-typed element. The insertNew calls insert a
 * new element at that position and return it. Each call unboxes the input once.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;

public final class CTVectorArrayFunction implements Function {
    // selects which vector call apply makes
    public final int classId;
    /**
     * The vector that every call in apply reads from or inserts into.
     */
    public final CTVectorImpl vector;

    /**
     * i is stored as classId; ids 0 to 28 pick their own case and any other value falls to
     * getUi4Array.
     */
    public CTVectorArrayFunction(CTVectorImpl vector, int i) {
        this.classId = i;
        this.vector = vector;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The input must be an Integer: another type fails the cast with ClassCastException, and
        // null fails on unboxing with NullPointerException.
        switch (this.classId) {
            case 0:
                // Example: classId 0 with input 2 returns xgetLpwstrArray(2), the third lpwstr
                // element as an XMLBeans object.
                return this.vector.xgetLpwstrArray(((Integer) obj).intValue());
            case 1:
                return this.vector.xgetUi2Array(((Integer) obj).intValue());
            case 2:
                // Unlike the get and xget cases, the insertNew cases change the vector by adding
                // an element at the given index.
                return this.vector.insertNewUi2(((Integer) obj).intValue());
            case 3:
                return this.vector.getLpwstrArray(((Integer) obj).intValue());
            case 4:
                return this.vector.getFiletimeArray(((Integer) obj).intValue());
            case 5:
                return this.vector.xgetDateArray(((Integer) obj).intValue());
            case 6:
                return this.vector.insertNewDate(((Integer) obj).intValue());
            case 7:
                return this.vector.getR4Array(((Integer) obj).intValue());
            case 8:
                return this.vector.getClsidArray(((Integer) obj).intValue());
            case 9:
                return this.vector.xgetClsidArray(((Integer) obj).intValue());
            case 10:
                return this.vector.insertNewClsid(((Integer) obj).intValue());
            case 11:
                return this.vector.xgetI2Array(((Integer) obj).intValue());
            case 12:
                return this.vector.insertNewI2(((Integer) obj).intValue());
            case 13:
                return this.vector.getI2Array(((Integer) obj).intValue());
            case 14:
                return this.vector.getBstrArray(((Integer) obj).intValue());
            case 15:
                return this.vector.xgetUi1Array(((Integer) obj).intValue());
            case 16:
                return this.vector.insertNewUi1(((Integer) obj).intValue());
            case 17:
                return this.vector.getBoolArray(((Integer) obj).intValue());
            case 18:
                return this.vector.xgetI8Array(((Integer) obj).intValue());
            case 19:
                return this.vector.insertNewI8(((Integer) obj).intValue());
            case 20:
                return this.vector.getErrorArray(((Integer) obj).intValue());
            case 21:
                return this.vector.xgetCyArray(((Integer) obj).intValue());
            case 22:
                return this.vector.insertNewCy(((Integer) obj).intValue());
            case 23:
                return this.vector.getDateArray(((Integer) obj).intValue());
            case 24:
                return this.vector.xgetBoolArray(((Integer) obj).intValue());
            case 25:
                return this.vector.xgetI1Array(((Integer) obj).intValue());
            case 26:
                return this.vector.insertNewBool(((Integer) obj).intValue());
            case 27:
                return this.vector.getLpstrArray(((Integer) obj).intValue());
            case 28:
                return this.vector.getUi2Array(((Integer) obj).intValue());
            default:
                // Reached by every classId outside 0 to 28, negative ones included.
                return this.vector.getUi4Array(((Integer) obj).intValue());
        }
    }
}
