package unnamed

import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.NoSuchPaddingException

// UnifiedFunction merges Compose's alignments and arrangements with pieces of Tink (not
// a dependency of this app, and its KeySerializer and KeyParser are abstract classes there), an
// unidentified math-expression library, an unidentified proto converter and a cipher factory.
// These are the smallest forms of the interfaces it implements for those pieces, with the key
// types their methods take nested in them.

/** Makes a key primitive from a key format (Tink's KeyFactory). */
interface KeyFactory {
    fun create(keyFormat: KeyFormat): KeyPrimitive

    /** A key format: key size, output prefix, algorithm, curve and hash type. */
    class KeyFormat(
        @JvmField val keySize: Int,
        @JvmField val outputPrefix: Any?,
        @JvmField val algorithm: Any?,
        @JvmField val curve: Any?,
        @JvmField val hashType: Any?,
    )

    interface KeyPrimitive
}

/** Serializes a key (Tink's KeySerializer). */
interface KeySerializer {
    @Throws(GeneralSecurityException::class)
    fun serialize(key: Key): Serialization

    interface Key

    /** How a key's output is prefixed. */
    enum class OutputPrefixType { TINK, LEGACY, RAW, CRUNCHY }

    /** What a serialized key's material is. */
    enum class KeyMaterialType { SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE }

    /** A serialized key: its type URL, value, output prefix, material type and id. */
    class Serialization(
        @JvmField val typeUrl: String,
        @JvmField val value: ByteString,
        @JvmField val outputPrefixType: OutputPrefixType,
        @JvmField val keyMaterialType: KeyMaterialType,
        @JvmField val keyId: Int?,
    ) {
        companion object {
            @JvmStatic
            fun create(
                typeUrl: String,
                value: ByteString,
                outputPrefixType: OutputPrefixType,
                keyMaterialType: KeyMaterialType,
                keyId: Int?,
            ) = Serialization(typeUrl, value, outputPrefixType, keyMaterialType, keyId)
        }
    }
}

/** Parses a serialized key (Tink's KeyParser). */
interface KeyParser {
    @Throws(GeneralSecurityException::class)
    fun parse(key: KeySerializer.Key): Any?
}

/** A math function of n arguments. */
interface Evaluator {
    fun evaluate(args: DoubleArray, count: Int): Double
}

/** Converts a value into another form. */
interface ProtoConverter {
    fun convert(value: Any?): Any?
}

/** Makes a cipher for a transformation, from a provider or the default ones. */
interface CipherFactory {
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun getCipher(transformation: String, provider: Provider?): Any?
}

/** Whether a function accepts a number of arguments. */
interface IntPredicate {
    fun accepts(value: Int): Boolean
}

/**
 * An arrangement's spacing (foundation-layout's Arrangement.spacing, 0 dp by default, which Java
 * cannot override under its value-class name).
 */
interface ArrangementSpacing {
    fun defaultValue(): Float
}

/** Bytes (a serialized proto's). */
class ByteString(@JvmField val bytes: ByteArray)
