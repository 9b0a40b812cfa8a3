/*
 * A singleton Firebase object encoder. Its static block builds proto field descriptors for
 * "options", tagged 1, and "errorCode", tagged 2, through DescriptorHelper.
 */
package unnamed;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        // The inner call tags "options" with 1 and returns a fresh builder for "errorCode", which
        // the outer call tags with 2.
        DescriptorHelper.tagAndBuild(2, DescriptorHelper.tagThenNext(1, FieldDescriptor.builder("options"), "errorCode"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object context) {
        if (obj == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    /**
     * The generated field-descriptor steps: a field name tagged with its proto
     * field number (firebase-encoders-proto's AtProtobuf).
     */
    static final class DescriptorHelper {
        /**
         * Builds the descriptor for the current builder, then starts a builder for the next field
         * name so that calls can chain.
         */
        static FieldDescriptor.Builder tagThenNext(int tag, FieldDescriptor.Builder builder, String next) {
            tagAndBuild(tag, builder);
            return FieldDescriptor.builder(next);
        }

        /**
         * Attaches an AtProtobuf tag property to the builder and builds the descriptor.
         */
        static FieldDescriptor tagAndBuild(int tag, FieldDescriptor.Builder builder) {
            return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
        }
    }
}
