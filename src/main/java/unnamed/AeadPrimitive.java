/*
 * Declares a byte-array transform that takes an int, an input buffer and a secret and may throw
 * JCA key, algorithm, padding or buffer errors, plus a tag-size query.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public interface AeadPrimitive {
    byte[] process(int permission, byte[] buffer, byte[] secret) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException;

    int getTagSize();
}
