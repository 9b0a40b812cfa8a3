/*
 * Supplies one part of an Apache POI EncryptionInfo, chosen by an index fixed at construction, so
 * one class can serve as several getters over the same info.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.poifs.crypt.EncryptionInfo;

public final class EncryptionInfoSupplier implements Supplier
{
    /**
     * Chooses the part: 0 mode, 1 major version, 2 minor version, 3 flags, 4 header, 5 verifier, 6
     * decryptor; any other value, negatives included, gives the encryptor.
     */
    public final int index;
    public final EncryptionInfo info;

    public EncryptionInfoSupplier(final EncryptionInfo info, final int index) {
        this.index = index;
        this.info = info;
    }

    @Override
    public final Object get() {
        final int index = this.index;
        final EncryptionInfo info = this.info;
        switch (index) {
            case 0: {
                return info.getEncryptionMode();
            }
            case 1: {
                // The int version numbers are boxed to Integer because get returns Object.
                return info.getVersionMajor();
            }
            case 2: {
                return info.getVersionMinor();
            }
            case 3: {
                return info.getEncryptionFlags();
            }
            case 4: {
                return info.getHeader();
            }
            case 5: {
                return info.getVerifier();
            }
            case 6: {
                return info.getDecryptor();
            }
            default: {
                return info.getEncryptor();
            }
        }
    }
}
