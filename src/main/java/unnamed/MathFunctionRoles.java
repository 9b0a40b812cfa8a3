package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

/**
 * The single-method interfaces that MathFunction implements. Their libraries keep them private,
 * name their methods otherwise, or are unidentified.
 */
public final class MathFunctionRoles {
    private MathFunctionRoles() {
    }

    /** Runs an action on a target. */
    public interface TargetAction {
        void apply(MathFunction.ActionTarget target);
    }

    /** Tink's primitive constructor function: builds the primitive of a key. */
    public interface PrimitiveFactory {
        Object createPrimitive(MathFunction.CryptoKey key) throws InvalidAlgorithmParameterException;
    }

    /** Copies a range of a byte array. */
    public interface ByteRangeCopier {
        byte[] copyRange(int offset, int length, byte[] source);
    }

    /** Receives indexed events. */
    public interface IndexedEventListener {
        void onEvent(int index, Object value);
    }

    /** Tink's key parser: a serialized key back to a key. */
    public interface KeyParser {
        MathFunction.CryptoKey parseKey(MathFunction.SerializedKey serialized) throws GeneralSecurityException;
    }

    /** gRPC's trusted ASCII marshaller of the HTTP status header. */
    public interface StatusCodeMarshaller {
        Object parseStatusCode(byte[] bytes);

        byte[] unsupported(Object value);
    }

    /** gRPC's identity codec. */
    public interface StreamCodec {
        String identity();

        OutputStream wrapOutput(MathFunction.WrappedOutputStream stream);

        InputStream wrapInput(MathFunction.WrappedInputStream stream);
    }

    /** A feature switch. */
    public interface FeatureFlag {
        boolean isEnabled();
    }

    /** A function of the expression library: which argument counts it takes and its value. */
    public interface MathOperation {
        boolean supports(int argumentCount);

        double evaluate(double[] args, int argumentCount);
    }

    /** Tink's parameters serializer. */
    public interface ParametersSerializer {
        MathFunction.SerializedParameters createKey(MathFunction.KeyParameters keyParameters) throws GeneralSecurityException;
    }

    /** Reads a long out of a table. */
    public interface IndexedLongReader {
        long getLongValue(MathFunction.ValueTable table, int index);
    }

    /** Something that can be reset. */
    public interface Resettable {
        void reset();
    }

    /** Writes a value's bytes into a sink and returns the offset after them. */
    public interface FieldWriter {
        int write(MathFunction.ByteSink sink, int length, Object value, int offset);
    }
}
