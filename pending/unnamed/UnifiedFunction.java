package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * One class serving many roles. kind selects behavior in evaluate, toString and accepts; the other
 * methods ignore it.
 */
public class UnifiedFunction implements KeyFactory, KeySerializer, Evaluator, HorizontalArrangement, VerticalArrangement, ProtoConverter, Equivalence, CipherFactory, IntPredicate, KeyParser {
    /**
     * Each bias runs from -1 to 1, with 0 as the center.
     */
    public static final BiasAlignment BOTTOM_START = new BiasAlignment(-1.0f, -1.0f);
    public static final BiasAlignment TOP_CENTER = new BiasAlignment(0.0f, -1.0f);
    public static final BiasAlignment TOP_END = new BiasAlignment(1.0f, -1.0f);
    public static final BiasAlignment CENTER_START = new BiasAlignment(-1.0f, 0.0f);
    public static final BiasAlignment CENTER = new BiasAlignment(0.0f, 0.0f);
    public static final BiasAlignment CENTER_END = new BiasAlignment(1.0f, 0.0f);
    public static final BiasAlignment TOP_START = new BiasAlignment(-1.0f, 1.0f);
    public static final BiasAlignment BOTTOM_CENTER = new BiasAlignment(0.0f, 1.0f);
    public static final BiasAlignment BOTTOM_END = new BiasAlignment(1.0f, 1.0f);
    public static final HorizontalBias HORIZONTAL_START = new HorizontalBias(-1.0f);
    public static final HorizontalBias HORIZONTAL_CENTER = new HorizontalBias(0.0f);
    public static final VerticalBias VERTICAL_TOP = new VerticalBias(-1.0f);
    public static final VerticalBias VERTICAL_CENTER = new VerticalBias(0.0f);
    public static final VerticalBias VERTICAL_BOTTOM = new VerticalBias(1.0f);

    public static final UnifiedFunction KIND_TWO = new UnifiedFunction(2);
    public static final UnifiedFunction KIND_THREE = new UnifiedFunction(3);
    public static final UnifiedFunction KIND_FOUR = new UnifiedFunction(4);
    public static final UnifiedFunction KIND_FIVE = new UnifiedFunction(5);
    public static final UnifiedFunction KIND_SIX = new UnifiedFunction(6);
    public static final UnifiedFunction KIND_SEVEN = new UnifiedFunction(7);
    public final int kind;

    public UnifiedFunction(int i) {
        this.kind = i;
    }

    @Override
    public KeyPrimitive create(KeyFormat keyFormat) {
        return new KeyPrimitiveImpl(keyFormat.keySize, keyFormat.outputPrefix, keyFormat.algorithm, keyFormat.curve, keyFormat.hashType);
    }

    @Override
    public Serialization serialize(Key key) throws GeneralSecurityException {
        KmsEnvelopeKey kmsKey = (KmsEnvelopeKey) key;
        ProtoBuilder newBuilder = KmsEnvelopeKeyProto.newBuilder();

        KeyTemplate keyTemplate = KeyTemplates.toKeyTemplate(kmsKey.params);
        // The builder is cleared so that only the DEK template is set.
        newBuilder.clear();
        KmsEnvelopeKeyProto.setDekTemplate((KmsEnvelopeKeyProto) newBuilder.instance, keyTemplate);

        unnamed.ByteString serializedKey = ((KmsEnvelopeKeyProto) newBuilder.build()).toByteString();
        // The output prefix is always RAW, whatever the key's variant.
        OutputPrefixType defaultPrefix = OutputPrefixType.RAW;
        OutputPrefixType variant = kmsKey.params.variant;
        KeyMaterialType keyMaterialType;
        // Only TINK and LEGACY serialize: TINK maps to SYMMETRIC, LEGACY maps to REMOTE, and any
        // other variant throws.
        if (OutputPrefixType.TINK == variant) {
            keyMaterialType = KeyMaterialType.SYMMETRIC;
        } else {
            if (OutputPrefixType.LEGACY != variant) {
                throw new GeneralSecurityException("Unable to serialize variant: " + variant);
            }
            keyMaterialType = KeyMaterialType.REMOTE;
        }
        return Serialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", serializedKey, defaultPrefix, keyMaterialType, kmsKey.keyId);
    }

    public Signature[] getPackageSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when no package has this name.
        return packageManager.getPackageInfo(str, PackageManager.GET_SIGNATURES).signatures;
    }

    @Override
    public float defaultValue() {
        return 0.0F;
    }

    @Override
    public void arrange(UnitConverter density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] iArr) {
        // Only Ltr passes false; every other direction passes true.
        if (layoutDirection == LayoutDirection.Ltr) {
            ArrangementUtils.arrange(totalSize, sizes, iArr, false);
        } else {
            ArrangementUtils.arrange(totalSize, sizes, iArr, true);
        }
    }

    @Override
    public double evaluate(double[] dArr, int i) {
        double d = 1.0d;
        switch (this.kind) {
            // Inputs outside -1 to 1 give NaN.
            case 8:
                return Math.acos(dArr[0]);
            // Averages the first i values: [2, 4, 6] with i = 3 gives 4. With i = 0 the result is
            // 0.0/0 = NaN.
            case 10:
                double d2 = 0.0d;
                for (int i2 = 0; i2 < i; i2++) {
                    d2 += dArr[i2];
                }
                return d2 / i;
            // Factorial of the truncated argument: 5 gives 120, and values below 2, negatives
            // included, give 1.
            case 14:
                int i3 = (int) dArr[0];
                for (int i4 = i3; i4 > 1; i4--) {
                    d *= i4;
                }
                return d;
            default:
                // tanh(x) = (e^2x - 1)/(e^2x + 1), and 0 gives 0. For large x, pow overflows to
                // infinity and the result is NaN.
                double d3 = dArr[0];
                double pow = Math.pow(2.718281828459045d, 2.0d * d3);
                return (pow - 1.0d) / (pow + 1.0d);
        }
    }

    @Override
    public boolean isEqual(Object obj, Object obj2) {
        return Intrinsics.areEqual(obj, obj2);
    }

    @Override
    public Object getCipher(String str, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A null provider falls back to the default provider lookup.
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
            // Uses the identity hash in hex, e.g. 255 gives "CreationExtras.Key@ff<ViewModel>".
            case 22:
                int hashCode = hashCode();
                Numbers.checkRadix(16);
                String num = Integer.toString(hashCode, 16);
                num.getClass();
                return Strings.concat("CreationExtras.Key@", num, "<", ReflectionFactoryHolder.kotlinClassOf(ViewModel.class).getSimpleName(), ">");
            case 23:
                return "SharingStarted.Lazily";
            case 24:
                return "tanh(x)";
            default:
                return super.toString();
        }
    }

    @Override
    public boolean accepts(int value) {
        // Kind 10 accepts any positive argument count; every other kind requires exactly one.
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
    public void arrange(int totalSize, MeasureScope scope, int[] sizes, int[] iArr) {
        // Always arranges unreversed, with no layout direction involved.
        ArrangementUtils.arrange(totalSize, sizes, iArr, false);
    }

    @Override
    public Object convert(Object obj) {
        ProtoDescriptor descriptor = (ProtoDescriptor) obj;
        ProtoMessage message = new ProtoMessage(descriptor.name, descriptor.version, descriptor.flags, descriptor.options);
        List fields = descriptor.fields;
        // A null field list becomes an empty list, so the sorter never receives null.
        if (fields == null) {
            fields = new ArrayList();
        }
        ListSorter.sort(fields, new FieldSorter(26));
        return message;
    }

    @Override
    public Object parse(Key key) throws GeneralSecurityException {
        return SerializedKeys.parse((SerializedKey) key);
    }
}
