/*
 * A single class, built with an int kind, implements many single-method interfaces. Among them are
 * KMS envelope key serialization and parsing, key-primitive creation, Compose arrangement and an
 * equality policy, JCA cipher lookup, a small numeric evaluator with names and argument-count
 * checks, and a descriptor-to-message converter. evaluate, toString and accepts switch on kind;
 * the other methods act the same for every instance. It also holds Compose BiasAlignment constants
 * and shared instances for kinds 2 to 7. The nested types are the key, proto and sorting
 * structures these methods build and read.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.ViewModel;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public class UnifiedFunction implements KeyFactory, KeySerializer, Evaluator, Arrangement.HorizontalOrVertical, ArrangementSpacing, ProtoConverter, SnapshotMutationPolicy, CipherFactory, IntPredicate, KeyParser {
    /**
     * Each pair is horizontal bias then vertical bias, each from -1 (start or top) to 1 (end or
     * bottom); BOTTOM_START is (-1, 1).
     */
    public static final BiasAlignment BOTTOM_START = new BiasAlignment(-1.0f, 1.0f);
    public static final BiasAlignment TOP_CENTER = new BiasAlignment(0.0f, -1.0f);
    public static final BiasAlignment TOP_END = new BiasAlignment(1.0f, -1.0f);
    public static final BiasAlignment CENTER_START = new BiasAlignment(-1.0f, 0.0f);
    public static final BiasAlignment CENTER = new BiasAlignment(0.0f, 0.0f);
    public static final BiasAlignment CENTER_END = new BiasAlignment(1.0f, 0.0f);
    public static final BiasAlignment TOP_START = new BiasAlignment(-1.0f, -1.0f);
    public static final BiasAlignment BOTTOM_CENTER = new BiasAlignment(0.0f, 1.0f);
    public static final BiasAlignment BOTTOM_END = new BiasAlignment(1.0f, 1.0f);
    /**
     * These are BiasAlignment.Vertical values: -1 aligns to the top and 0 to the vertical centre.
     */
    public static final BiasAlignment.Vertical HORIZONTAL_START = new BiasAlignment.Vertical(-1.0f);
    public static final BiasAlignment.Vertical HORIZONTAL_CENTER = new BiasAlignment.Vertical(0.0f);
    /**
     * These are BiasAlignment.Horizontal values: -1 aligns to the start, 0 to the centre and 1 to
     * the end, following layout direction.
     */
    public static final BiasAlignment.Horizontal VERTICAL_TOP = new BiasAlignment.Horizontal(-1.0f);
    public static final BiasAlignment.Horizontal VERTICAL_CENTER = new BiasAlignment.Horizontal(0.0f);
    public static final BiasAlignment.Horizontal VERTICAL_BOTTOM = new BiasAlignment.Horizontal(1.0f);

    /**
     * Kinds 2 to 7 have no branch in evaluate or accepts, so they take the tanh and exactly-one
     * defaults; only 6 has its own toString name.
     */
    public static final UnifiedFunction KIND_TWO = new UnifiedFunction(2);
    public static final UnifiedFunction KIND_THREE = new UnifiedFunction(3);
    public static final UnifiedFunction KIND_FOUR = new UnifiedFunction(4);
    public static final UnifiedFunction KIND_FIVE = new UnifiedFunction(5);
    public static final UnifiedFunction KIND_SIX = new UnifiedFunction(6);
    public static final UnifiedFunction KIND_SEVEN = new UnifiedFunction(7);
    /**
     * Picks the branch in evaluate, toString and accepts; the other methods ignore it.
     */
    public final int kind;

    public UnifiedFunction(int i) {
        this.kind = i;
    }

    @Override
    public KeyPrimitive create(KeyFormat keyFormat) {
        // Copies the format's five parts into a new KeyPrimitiveImpl; a null keyFormat throws
        // NullPointerException.
        return new KeyPrimitiveImpl(keyFormat.keySize, keyFormat.outputPrefix, keyFormat.algorithm, keyFormat.curve, keyFormat.hashType);
    }

    @Override
    public Serialization serialize(Key key) throws GeneralSecurityException {
        // Any Key other than KmsEnvelopeKey throws ClassCastException here.
        KmsEnvelopeKey kmsKey = (KmsEnvelopeKey) key;
        ProtoBuilder newBuilder = KmsEnvelopeKeyProto.newBuilder();

        KeyTemplate keyTemplate = KeyTemplates.toKeyTemplate(kmsKey.params);
        // clear swaps in a fresh proto, so the template set next is the builder's only content.
        newBuilder.clear();
        KmsEnvelopeKeyProto.setDekTemplate((KmsEnvelopeKeyProto) newBuilder.instance, keyTemplate);

        // The serialized bytes are a copy of the DEK template bytes, or empty when no template was
        // set.
        unnamed.ByteString serializedKey = ((KmsEnvelopeKeyProto) newBuilder.build()).toByteString();
        // The output prefix is the key's variant.
        OutputPrefixType variant = kmsKey.params.variant;
        KeyMaterialType keyMaterialType;
        // TINK maps to SYMMETRIC, LEGACY maps to REMOTE, and any other variant, null included,
        // throws GeneralSecurityException.
        if (OutputPrefixType.TINK == variant) {
            keyMaterialType = KeyMaterialType.SYMMETRIC;
        } else {
            if (OutputPrefixType.LEGACY != variant) {
                throw new GeneralSecurityException("Unable to serialize variant: " + variant);
            }
            keyMaterialType = KeyMaterialType.REMOTE;
        }
        // keyId goes into the serialization unchanged, null included.
        return Serialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", serializedKey, variant, keyMaterialType, kmsKey.keyId);
    }

    public Signature[] getPackageSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException for an unknown package name and returns the PackageInfo
        // signatures array.
        return packageManager.getPackageInfo(str, PackageManager.GET_SIGNATURES).signatures;
    }

    @Override
    public float defaultValue() {
        return 0.0F;
    }

    @Override
    public void arrange(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] iArr) {
        // The two branches differ only in the reverse flag: Ltr passes false and Rtl passes true.
        if (layoutDirection == LayoutDirection.Ltr) {
            ArrangementUtils.arrange(totalSize, sizes, iArr, false);
        } else {
            ArrangementUtils.arrange(totalSize, sizes, iArr, true);
        }
    }

    @Override
    public double evaluate(double[] dArr, int i) {
        // Starts at 1, so the factorial product for n of 1 or less is 1.
        double d = 1.0d;
        switch (this.kind) {
            case 8:
                // Kind 8 uses only the first value and gives NaN outside -1 to 1.
                return Math.acos(dArr[0]);
            case 10:
                // Kind 10 averages the first i values, so 2, 4 and 9 with i = 3 give 5; i = 0
                // gives 0/0, which is NaN.
                double d2 = 0.0d;
                for (int i2 = 0; i2 < i; i2++) {
                    d2 += dArr[i2];
                }
                return d2 / i;
            case 14:
                // Kind 14 truncates the first value to an int and multiplies down from it, so 4.7
                // gives 4 * 3 * 2 = 24.
                int i3 = (int) dArr[0];
                for (int i4 = i3; i4 > 1; i4--) {
                    d *= i4;
                }
                return d;
            default:
                // tanh(x) = (e^2x - 1)/(e^2x + 1), and 0 gives 0. For large x, pow overflows to
                // infinity, where tanh is 1.
                double d3 = dArr[0];
                // For large negative x the power underflows to 0, giving (0 - 1) / (0 + 1) = -1.
                double pow = Math.pow(2.718281828459045d, 2.0d * d3);
                return Double.isInfinite(pow) ? 1.0d : (pow - 1.0d) / (pow + 1.0d);
        }
    }

    @Override
    public boolean equivalent(Object obj, Object obj2) {
        // Null-aware equality: two nulls are equal, otherwise the result is obj.equals(obj2).
        return Intrinsics.areEqual(obj, obj2);
    }

    @Override
    public Object getCipher(String str, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A null provider uses the JCA provider search order; otherwise only the given provider is
        // asked.
        if (provider == null) {
            return Cipher.getInstance(str);
        }
        return Cipher.getInstance(str, provider);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 6:
                return "StructuralEqualityPolicy";
            case 8:
                return "acos(x)";
            case 9:
                return "Arrangement#SpaceAround";
            case 10:
                return "avg(x1, x2, ..., xn)";
            case 12:
                return "CompositionErrorContext";
            case 14:
                return "fact(n)";
            case 17:
                return "null";
            case 22:
                // Kind 22 prints the identity hash in hexadecimal plus the ViewModel simple name,
                // so a hash of 255 gives CreationExtras.Key@ff<ViewModel>.
                int hashCode = hashCode();
                Numbers.checkRadix(16);
                String num = Integer.toString(hashCode, 16);
                num.getClass();
                return Strings.concat("CreationExtras.Key@", num, "<", Reflection.getOrCreateKotlinClass(ViewModel.class).getSimpleName(), ">");
            case 23:
                return "SharingStarted.Lazily";
            case 24:
                return "tanh(x)";
            // Any other kind falls back to Object.toString, which is the class name plus the
            // hexadecimal identity hash.
            default:
                return super.toString();
        }
    }

    @Override
    public boolean accepts(int value) {
        // Only kind 10 accepts any positive count; every other kind, listed or not, accepts
        // exactly 1.
        switch (this.kind) {
            case 8:
                return value == 1;
            case 10:
                return value > 0;
            case 14:
                return value == 1;
            default:
                return value == 1;
        }
    }

    @Override
    public void arrange(Density scope, int totalSize, int[] sizes, int[] iArr) {
        // The direction-free form always passes reverse false, the same as the Ltr branch above.
        ArrangementUtils.arrange(totalSize, sizes, iArr, false);
    }

    @Override
    public Object convert(Object obj) {
        ProtoDescriptor descriptor = (ProtoDescriptor) obj;
        // Copies name, version, flags and options; fields are not carried into the message.
        ProtoMessage message = new ProtoMessage(descriptor.name, descriptor.version, descriptor.flags, descriptor.options);
        List fields = descriptor.fields;
        // A null field list is replaced by a local empty list, so the descriptor keeps its null.
        if (fields == null) {
            fields = new ArrayList();
        }
        // Sorts the descriptor's own list in place, so the caller sees the new order; an
        // unmodifiable list of two or more elements throws UnsupportedOperationException.
        ListSorter.sort(fields, new FieldSorter(26));
        return message;
    }

    @Override
    public Object parse(Key key) throws GeneralSecurityException {
        // Requires a SerializedKey and returns the object it already holds, with no decoding.
        return SerializedKeys.parse((SerializedKey) key);
    }

    // The Tink key serialization pieces and the proto converter below are the smallest forms of
    // what this class's lines use (Tink is not a dependency of this app; the converter's library is
    // not identified). Tink's key types are nested in the interfaces (UnifiedFunctionForms.kt).

    /** A key primitive made from a key format's parts. */
    public static final class KeyPrimitiveImpl implements KeyPrimitive {
        public final int keySize;
        public final Object outputPrefix;
        public final Object algorithm;
        public final Object curve;
        public final Object hashType;

        public KeyPrimitiveImpl(int keySize, Object outputPrefix, Object algorithm, Object curve, Object hashType) {
            this.keySize = keySize;
            this.outputPrefix = outputPrefix;
            this.algorithm = algorithm;
            this.curve = curve;
            this.hashType = hashType;
        }
    }

    /** A KMS envelope AEAD key: its parameters and its id (null for keys without one). */
    public static final class KmsEnvelopeKey implements Key {
        public final KmsParams params;
        public final Integer keyId;

        public KmsEnvelopeKey(KmsParams params, Integer keyId) {
            this.params = params;
            this.keyId = keyId;
        }
    }

    /** A KMS envelope key's parameters: its DEK template and its output prefix variant. */
    public static final class KmsParams {
        public final KeyTemplate dekTemplate;
        public final OutputPrefixType variant;

        public KmsParams(KeyTemplate dekTemplate, OutputPrefixType variant) {
            this.dekTemplate = dekTemplate;
            this.variant = variant;
        }
    }

    /** A key template: the serialized template of a key. */
    public static final class KeyTemplate {
        public final byte[] value;

        public KeyTemplate(byte[] value) {
            this.value = value;
        }
    }

    static final class KeyTemplates {
        /**
         * Returns the params' own template object, not a copy.
         */
        static KeyTemplate toKeyTemplate(KmsParams params) {
            return params.dekTemplate;
        }
    }

    /** A KmsEnvelopeAeadKey proto: its DEK template. */
    public static final class KmsEnvelopeKeyProto {
        public KeyTemplate dekTemplate;

        static ProtoBuilder newBuilder() {
            return new ProtoBuilder();
        }

        static void setDekTemplate(KmsEnvelopeKeyProto proto, KeyTemplate template) {
            proto.dekTemplate = template;
        }

        /** The proto's bytes: its DEK template's. */
        public unnamed.ByteString toByteString() {
            // The clone keeps the returned ByteString from sharing the template's array.
            return new unnamed.ByteString(dekTemplate == null ? new byte[0] : dekTemplate.value.clone());
        }
    }

    /** A builder of a KmsEnvelopeKeyProto: the instance it builds. */
    public static final class ProtoBuilder {
        /**
         * build returns this live instance, not a copy, until clear replaces it.
         */
        public KmsEnvelopeKeyProto instance = new KmsEnvelopeKeyProto();

        public void clear() {
            instance = new KmsEnvelopeKeyProto();
        }

        public Object build() {
            return instance;
        }
    }

    static final class SerializedKeys {
        /** A serialized key is parsed into the key it holds. */
        static Object parse(SerializedKey key) {
            return key.parsed;
        }
    }

    /** A key in serialized form, with the key it parses to. */
    public static final class SerializedKey implements Key {
        public final Serialization serialization;
        public final Object parsed;

        public SerializedKey(Serialization serialization, Object parsed) {
            this.serialization = serialization;
            this.parsed = parsed;
        }
    }

    /** A proto descriptor: its name, version, flags, options and fields. */
    public static final class ProtoDescriptor {
        public String name;
        public int version;
        public int flags;
        public Object options;
        public List fields;
    }

    /** The message a descriptor converts to. */
    public static final class ProtoMessage {
        public final String name;
        public final int version;
        public final int flags;
        public final Object options;

        public ProtoMessage(String name, int version, int flags, Object options) {
            this.name = name;
            this.version = version;
            this.flags = flags;
            this.options = options;
        }
    }

    /** Orders fields by their string form (kind is not read). */
    public static final class FieldSorter implements Comparator<Object> {
        public final int kind;

        public FieldSorter(int kind) {
            this.kind = kind;
        }

        @Override
        public int compare(Object first, Object second) {
            // A null compares as the string "null", and the comparison is by characters, so 10
            // sorts before 9.
            return String.valueOf(first).compareTo(String.valueOf(second));
        }
    }

    static final class ListSorter {
        static void sort(List list, Comparator comparator) {
            // Lists of zero or one element are left untouched, so even an unmodifiable short list
            // is accepted.
            if (list.size() > 1) {
                java.util.Collections.sort(list, comparator);
            }
        }
    }

    // foundation-layout's arrangement of sizes from the start (an internal member there), and the
    // stdlib's radix check and string concatenation.
    static final class ArrangementUtils {
        static void arrange(int totalSize, int[] sizes, int[] outPositions, boolean reverse) {
            // totalSize is accepted but not passed on, so the positions depend only on sizes and
            // reverse.
            Arrangement.INSTANCE.placeLeftOrTop$foundation_layout(sizes, outPositions, reverse);
        }
    }

    static final class Numbers {
        static void checkRadix(int radix) {
            // Throws IllegalArgumentException for a radix outside 2 to 36, so 16 passes.
            kotlin.text.CharsKt.checkRadix(radix);
        }
    }

    static final class Strings {
        static String concat(String... parts) {
            // Joins the parts with no separator; a null part appears as "null".
            return String.join("", parts);
        }
    }
}
