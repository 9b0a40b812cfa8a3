/*
 * Supplies a count read from a schema attribute group, boxed as an Integer, each time get is
 * called. The kind chosen at construction decides which array is counted.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;

public final class AttributeCountSupplier implements Supplier {
    public final int kind;
    public final AttributeGroupImpl attributeGroup;

    public AttributeCountSupplier(AttributeGroupImpl attributeGroupImpl, int i) {
        this.kind = i;
        this.attributeGroup = attributeGroupImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int i = this.kind;
        AttributeGroupImpl attributeGroupImpl = this.attributeGroup;
        // Kind 0 counts the attribute group array, and every other kind falls through to the
        // attribute array count.
        switch (i) {
            case 0:
                return Integer.valueOf(attributeGroupImpl.sizeOfAttributeGroupArray());
            default:
                return Integer.valueOf(attributeGroupImpl.sizeOfAttributeArray());
        }
    }
}
