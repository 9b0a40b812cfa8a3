package unnamed;

import com.google.protobuf.Internal;

/**
 * A condition operator.
 */
public enum OperatorType implements Internal.EnumLite {

    /** The operator is unspecified. */
    OPERATOR_UNSPECIFIED(0),

    /**
     * A conjunctive operator.
     */
    AND(1),

    /**
     * A disjunctive operator.
     */
    OR(2),

    UNRECOGNIZED(-1),
    ;
    public final int value;

    OperatorType(int value) {this.value = value;}

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no usable number: fail is called, and 0 is returned if it does not
        // throw, so -1 is never returned.
        if (this == UNRECOGNIZED) {
            ErrorUtils.fail("Can't get the number of an unknown enum value.");
            return 0;
        }
        return value;
    }

    /** A failed check: the protobuf runtime's IllegalArgumentException. */
    static final class ErrorUtils {
        static void fail(String message) {
            throw new IllegalArgumentException(message);
        }
    }
}
