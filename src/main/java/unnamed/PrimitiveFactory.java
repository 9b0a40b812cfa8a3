/*
 * Turns a Tink KeyData into a primitive, possibly throwing GeneralSecurityException.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData;
import java.security.GeneralSecurityException;

public interface PrimitiveFactory {

    Object create(KeyData selected) throws GeneralSecurityException;
}
