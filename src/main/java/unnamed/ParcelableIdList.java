/*
 * Parcelable holder for a non-null list, written with SafeParcelWriter as an object header holding
 * field 1 and read back by ParcelCreator, which skips any other field id. Equality and hashing
 * ignore order and duplicates: two instances are equal when each list contains every element of
 * the other, and the hash is taken over a HashSet of the elements, so [a, b, a] and [b, a] are
 * equal with the same hash.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class ParcelableIdList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableIdList> CREATOR = new ParcelCreator(20);
    public final List ids;

    public ParcelableIdList(ArrayList arrayList) {
        // A null list is rejected here, so equals and hashCode can use ids without null checks.
        Preconditions.checkNotNull(arrayList);
        this.ids = arrayList;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParcelableIdList)) {
            return false;
        }
        List list = ((ParcelableIdList) obj).ids;
        List list2 = this.ids;
        return list2.containsAll(list) && list.containsAll(list2);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Wrapping the set in a one-element array yields 31 plus the set's hash; the set, unlike
        // the list, gives the same value in any order, which keeps the hash in line with equals.
        return Arrays.hashCode(new Object[]{new HashSet(this.ids)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeList(parcel, 1, this.ids);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /** The SafeParcelWriter calls above; the header magic is SafeParcelWriter's own. */
    static final class ParcelWriter {
        /**
         * Returns the header position that must be handed to finishObjectHeader once all fields
         * are written.
         */
        static int beginObjectHeader(Parcel parcel, int magic) {
            return SafeParcelWriter.beginObjectHeader(parcel);
        }

        static void writeList(Parcel parcel, int id, List list) {
            SafeParcelWriter.writeList(parcel, id, list, false);
        }

        static void finishObjectHeader(Parcel parcel, int headerPosition) {
            SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
        }
    }

    /** Reads field 1 (the ids) back out of the object header that writeToParcel wrote. */
    static final class ParcelCreator implements Parcelable.Creator<ParcelableIdList> {
        /**
         * The kind argument is neither stored nor used.
         */
        ParcelCreator(int kind) {
        }

        @Override
        public ParcelableIdList createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            ArrayList ids = new ArrayList();
            // Fields are read up to the end offset taken from the header; unknown ids are skipped
            // so extra fields do not break reading.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) {
                    // A repeated field 1 appends to the same list.
                    SafeParcelReader.readList(parcel, header, ids, ParcelableIdList.class.getClassLoader());
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Fails if reading did not stop exactly at end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ParcelableIdList(ids);
        }

        @Override
        public ParcelableIdList[] newArray(int size) {
            return new ParcelableIdList[size];
        }
    }
}
