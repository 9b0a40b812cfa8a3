/*
 * Adapts firebase-encoders' ValueEncoderContext so that one primitive, string or byte value is
 * written into an object context under a preset field. The kind chosen at construction sends every
 * add to the JSON or the protobuf context, and the caller must set fieldDescriptor and inline
 * before calling add. The encoded flag allows one value per instance: the first add sets it and
 * any later add throws EncodingException. Booleans are written as the ints 1 and 0, and inline
 * decides whether zero or empty values are dropped.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class ValueEncodingContext implements ValueEncoderContext {
    /**
     * Public and mutable; a null descriptor is passed unchanged to the context.
     */
    public FieldDescriptor fieldDescriptor;
    public final ObjectEncoderContext context;
    // 0 writes to the JSON context, any other value to the protobuf context
    public final int kind;
    /**
     * Nothing in this class sets it back to false, so reusing an instance for another value needs
     * it cleared from outside.
     */
    public boolean encoded;
    /**
     * Passed as skipDefault: when true, add(0), add(false) or add("") write nothing yet still use
     * up the one allowed value.
     */
    public boolean inline;

    public ValueEncodingContext(ObjectEncoderContext context, int kind) {
        this.kind = kind;
        this.context = context;
        this.encoded = false;
        this.inline = false;
    }

    /**
     * Runs before any write, so a second add fails even if the first one wrote nothing.
     */
    public void markEncoded() {
        if (encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
    }

    public void markEncodedOnce() {
        if (encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(double d) throws IOException {
        int kind = this.kind;
        ObjectEncoderContext objectEncoderContext = this.context;
        switch (kind) {
            case 0:
                // The flag is set before the cast, so a context that is not a
                // JsonObjectEncoderContext throws ClassCastException with the instance already
                // marked as used.
                markEncoded();
                ((JsonObjectEncoderContext) objectEncoderContext).addDouble(this.fieldDescriptor, d, this.inline);
                return this;
            default:
                markEncodedOnce();
                ((ProtobufObjectEncoderContext) objectEncoderContext).addDouble(this.fieldDescriptor, d, this.inline);
                return this;
        }
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(float f) throws IOException {
        int kind = this.kind;
        ObjectEncoderContext objectEncoderContext = this.context;
        switch (kind) {
            case 0:
                markEncoded();
                ((JsonObjectEncoderContext) objectEncoderContext).addFloat(this.fieldDescriptor, f, this.inline);
                return this;
            default:
                markEncodedOnce();
                ((ProtobufObjectEncoderContext) objectEncoderContext).addFloat(this.fieldDescriptor, f, this.inline);
                return this;
        }
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(int value) throws IOException {
        int kind = this.kind;
        ObjectEncoderContext objectEncoderContext = this.context;
        switch (kind) {
            case 0:
                markEncoded();
                ((JsonObjectEncoderContext) objectEncoderContext).addInt(this.fieldDescriptor, value, this.inline);
                return this;
            default:
                markEncodedOnce();
                ((ProtobufObjectEncoderContext) objectEncoderContext).addInt(this.fieldDescriptor, value, this.inline);
                return this;
        }
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(long value) throws IOException {
        int kind = this.kind;
        ObjectEncoderContext objectEncoderContext = this.context;
        switch (kind) {
            case 0:
                markEncoded();
                ((JsonObjectEncoderContext) objectEncoderContext).addLong(this.fieldDescriptor, value, this.inline);
                return this;
            default:
                markEncodedOnce();
                ((ProtobufObjectEncoderContext) objectEncoderContext).addLong(this.fieldDescriptor, value, this.inline);
                return this;
        }
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(String value) throws IOException {
        int kind = this.kind;
        ObjectEncoderContext objectEncoderContext = this.context;
        switch (kind) {
            case 0:
                markEncoded();
                ((JsonObjectEncoderContext) objectEncoderContext).addString(this.fieldDescriptor, value, this.inline);
                return this;
            default:
                markEncodedOnce();
                ((ProtobufObjectEncoderContext) objectEncoderContext).addString(this.fieldDescriptor, value, this.inline);
                return this;
        }
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(boolean value) throws IOException {
        int kind = this.kind;
        ObjectEncoderContext objectEncoderContext = this.context;
        switch (kind) {
            case 0:
                markEncoded();
                ((JsonObjectEncoderContext) objectEncoderContext).addInt(this.fieldDescriptor, value ? 1 : 0, this.inline);
                return this;
            default:
                markEncodedOnce();
                ((ProtobufObjectEncoderContext) objectEncoderContext).addInt(this.fieldDescriptor, value ? 1 : 0, this.inline);
                return this;
        }
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(byte[] bytes) throws IOException {
        int kind = this.kind;
        ObjectEncoderContext objectEncoderContext = this.context;
        switch (kind) {
            case 0:
                markEncoded();
                ((JsonObjectEncoderContext) objectEncoderContext).addBytes(this.fieldDescriptor, bytes, this.inline);
                return this;
            default:
                markEncodedOnce();
                ((ProtobufObjectEncoderContext) objectEncoderContext).addBytes(this.fieldDescriptor, bytes, this.inline);
                return this;
        }
    }

    /**
     * The typed adds of firebase-encoders' object contexts, which the libraries keep
     * package-private (ProtobufDataEncoderContext, JsonValueObjectEncoderContext). Each writes the
     * value under the field through the public ObjectEncoderContext; with skipDefault a zero or
     * empty value is left out, as the protobuf context does.
     */
    interface TypedObjectEncoderContext extends ObjectEncoderContext {
        default void addDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
            // -0.0 compares equal to 0 and is dropped under skipDefault, while NaN never equals 0
            // and is written.
            if (!skipDefault || value != 0) {
                add(field, value);
            }
        }

        default void addFloat(FieldDescriptor field, float value, boolean skipDefault) throws IOException {
            if (!skipDefault || value != 0) {
                add(field, value);
            }
        }

        default void addInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
            if (!skipDefault || value != 0) {
                add(field, value);
            }
        }

        default void addLong(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
            if (!skipDefault || value != 0) {
                add(field, value);
            }
        }

        default void addString(FieldDescriptor field, String value, boolean skipDefault) throws IOException {
            // A null string is written when skipDefault is false and dropped when it is true.
            if (!skipDefault || (value != null && !value.isEmpty())) {
                add(field, value);
            }
        }

        default void addBytes(FieldDescriptor field, byte[] value, boolean skipDefault) throws IOException {
            // A null or empty array follows the same rule as strings.
            if (!skipDefault || (value != null && value.length != 0)) {
                add(field, value);
            }
        }
    }

    /** The JSON object context (kind 0). */
    interface JsonObjectEncoderContext extends TypedObjectEncoderContext {
    }

    /** The protobuf object context (any other kind). */
    interface ProtobufObjectEncoderContext extends TypedObjectEncoderContext {
    }
}
