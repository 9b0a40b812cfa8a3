/*
 * Adapts one of four remove-by-index methods of a Visio text element to a Consumer of Integer,
 * with opcode choosing the method.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl;

import java.util.function.Consumer;

public final class TextTypeRemover implements Consumer {
    public TextTypeRemover(TextTypeImpl impl, int opcode) {
        this.opcode = opcode;
        this.target = impl;
    }

    @Override
    public final void accept(Object value) {
        // 0 calls removeFld, 1 removeCp, 2 removePp and any other opcode removeTp. A non-Integer
        // argument throws ClassCastException, and a null Integer throws NullPointerException on
        // unboxing.
        switch (this.opcode) {
            case 0:
                (this.target).removeFld((Integer)value);
                break;
            case 1:
                (this.target).removeCp((Integer)value);
                break;
            case 2:
                (this.target).removePp((Integer)value);
                break;
            default:
                (this.target).removeTp((Integer)value);
        }

    }

    public final int opcode;
    public final TextTypeImpl target;
}
