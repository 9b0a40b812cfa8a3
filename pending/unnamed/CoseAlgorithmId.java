package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Parcels as the algorithm's COSE id alone. CREATOR must read that int back and rebuild the id.
 */
public final class CoseAlgorithmId implements Parcelable {
    public static final Parcelable.Creator<CoseAlgorithmId> CREATOR = new ParcelCreator(16);
    public final CoseAlgorithm algorithm;

    public CoseAlgorithmId(CoseAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public static CoseAlgorithmId fromCoseValue(int i) throws UnsupportedAlgorithmException {
        CoseAlgorithm algorithm;
        // -262 maps straight to RS1 before any enum search.
        if (i == -262) {
            algorithm = RsaAlgorithm.RS1;
        } else {
            // RSA values are searched before EC values, and the first match wins. An unknown value
            // throws UnsupportedAlgorithmException naming the number.
            RsaAlgorithm[] values = RsaAlgorithm.values();
            int length = values.length;
            int i2 = 0;
            search:
            while (true) {
                if (i2 >= length) {
                    EcAlgorithm[] values2 = EcAlgorithm.values();
                    int length2 = values2.length;
                    int i3 = 0;
                    while (true) {
                        if (i3 < length2) {
                            EcAlgorithm ecAlgorithm = values2[i3];
                            if (ecAlgorithm.value == i) {
                                algorithm = ecAlgorithm;
                                break search;
                            }
                            i3++;
                        } else {
                            throw new UnsupportedAlgorithmException(IntConcatHelper.wrapped(i, "Algorithm with COSE value ", " not supported"));
                        }
                    }
                } else {
                    RsaAlgorithm rsaAlgorithm = values[i2];
                    if (rsaAlgorithm.value == i) {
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
     * Equality depends only on coseId. hashCode hashes the algorithm object, so two algorithms
     * sharing a coseId need the same hash for the contract to hold.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof CoseAlgorithmId)) {
            return false;
        }
        CoseAlgorithmId coseAlgorithmId = (CoseAlgorithmId) obj;
        if (this.algorithm.coseId() != coseAlgorithmId.algorithm.coseId()) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.algorithm});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.algorithm.coseId());
    }
}
