/*
 * Wraps a FIDO COSE algorithm so it can cross process boundaries as a Parcelable. It travels as
 * its int COSE value alone: writeToParcel writes that int, and CREATOR looks it up again through
 * fromCoseValue. Two ids are equal when their COSE values match.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.Algorithm;
import com.google.android.gms.fido.fido2.api.common.EC2Algorithm;
import com.google.android.gms.fido.fido2.api.common.RSAAlgorithm;

import java.util.Arrays;

public final class CoseAlgorithmId implements Parcelable {
    /**
     * The argument 16 is ignored by ParcelCreator.
     */
    public static final Parcelable.Creator<CoseAlgorithmId> CREATOR = new ParcelCreator(16);
    public final Algorithm algorithm;

    public CoseAlgorithmId(Algorithm algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * Maps an int COSE value to the matching RSA or EC2 algorithm; a value that matches neither
     * throws UnsupportedAlgorithmException.
     */
    public static CoseAlgorithmId fromCoseValue(int i) throws UnsupportedAlgorithmException {
        Algorithm algorithm;
        // This value is checked first and maps straight to RS1 without any search.
        if (i == -262) {
            algorithm = RSAAlgorithm.RS1;
        } else {
            // RSA constants are searched first and EC2 constants only after all RSA ones fail, so
            // the first constant whose getAlgoValue equals i wins.
            RSAAlgorithm[] values = RSAAlgorithm.values();
            int length = values.length;
            int i2 = 0;
            search:
            while (true) {
                if (i2 >= length) {
                    EC2Algorithm[] values2 = EC2Algorithm.values();
                    int length2 = values2.length;
                    int i3 = 0;
                    while (true) {
                        if (i3 < length2) {
                            EC2Algorithm ecAlgorithm = values2[i3];
                            if (ecAlgorithm.getAlgoValue() == i) {
                                algorithm = ecAlgorithm;
                                break search;
                            }
                            i3++;
                        } else {
                            // Reached once both lists are exhausted; the message places i between
                            // the two fragments.
                            throw new UnsupportedAlgorithmException(IntConcatHelper.wrapped(i, "Algorithm with COSE value ", " not supported"));
                        }
                    }
                } else {
                    RSAAlgorithm rsaAlgorithm = values[i2];
                    if (rsaAlgorithm.getAlgoValue() == i) {
                        algorithm = rsaAlgorithm;
                        break;
                    }
                    i2++;
                }
            }
        }
        return new CoseAlgorithmId(algorithm);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares only the algorithms' COSE values, not the algorithm objects themselves.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof CoseAlgorithmId)) {
            return false;
        }
        CoseAlgorithmId coseAlgorithmId = (CoseAlgorithmId) obj;
        if (this.algorithm.getAlgoValue() != coseAlgorithmId.algorithm.getAlgoValue()) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes a one-element array, which gives 31 plus the algorithm's own hash.
        return Arrays.hashCode(new Object[]{this.algorithm});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the COSE int is written, which is the single value createFromParcel reads back.
        parcel.writeInt(this.algorithm.getAlgoValue());
    }

    /** fido's UnsupportedAlgorithmIdentifierException, built from a message. */
    public static final class UnsupportedAlgorithmException extends Exception {
        public UnsupportedAlgorithmException(String message) {
            super(message);
        }
    }

    /** Reads back the COSE id that writeToParcel wrote and rebuilds the id from it. */
    static final class ParcelCreator implements Parcelable.Creator<CoseAlgorithmId> {
        /**
         * kind is ignored; each creator behaves the same.
         */
        ParcelCreator(int kind) {
        }

        @Override
        public CoseAlgorithmId createFromParcel(Parcel parcel) {
            try {
                return fromCoseValue(parcel.readInt());
            } catch (UnsupportedAlgorithmException e) {
                // A COSE value that was read but is not supported becomes an unchecked
                // IllegalArgumentException, because Creator methods cannot throw checked
                // exceptions.
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public CoseAlgorithmId[] newArray(int size) {
            return new CoseAlgorithmId[size];
        }
    }
}
