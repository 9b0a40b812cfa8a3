/*
 * An ObjectEncoder singleton; its static setup builds the protobuf field descriptor for
 * languageCode under tag 1.
 */
package unnamed;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LanguageCodeEncoder implements ObjectEncoder
{
    public static final LanguageCodeEncoder INSTANCE;
    
    @Override
    public final void encode(final Object o, final Object o2) {
        if (o == null) {
            final ObjectEncoderContext context = (ObjectEncoderContext)o2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new LanguageCodeEncoder();
        CommonUtils.withTag(1, FieldDescriptor.builder("languageCode"));
    }

    /** The generated field descriptor: the field tagged with its proto field number. */
    static final class CommonUtils {
        /**
         * Wraps the tag in an AtProtobuf annotation as the descriptor's property, so proto
         * encoders write the field under that number; for example, tag 1 gives field number 1.
         */
        static FieldDescriptor withTag(int tag, FieldDescriptor.Builder builder) {
            return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
        }
    }
}
