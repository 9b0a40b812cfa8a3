package unnamed;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Single shared encoder for fields logEventKey, eventCount and inferenceDurationStats, tagged 1, 2
 * and 3.
 */
public final class InferenceStatsEncoder implements ObjectEncoder {
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    static {
        // builds the field descriptors; the result is not kept
        Helpers.tagAndBuild(3, Helpers.tagThenNext(2, Helpers.tagThenNext(1, FieldDescriptor.builder("logEventKey"), "eventCount"), "inferenceDurationStats"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public void encode(Object obj, Object obj2) {
        // no non-null value is of the encoded type
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) obj2;
            // throw null raises NullPointerException, and any other input gives
            // ClassCastException, so encode never returns.
            throw null;
        }
        throw new ClassCastException();
    }

    /**
     * The generated field-descriptor steps: a field name tagged with its proto
     * field number (firebase-encoders-proto's AtProtobuf).
     */
    static final class Helpers {
        static FieldDescriptor.Builder tagThenNext(int tag, FieldDescriptor.Builder builder, String next) {
            tagAndBuild(tag, builder);
            return FieldDescriptor.builder(next);
        }

        static FieldDescriptor tagAndBuild(int tag, FieldDescriptor.Builder builder) {
            return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
        }
    }
}
