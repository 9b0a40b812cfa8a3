package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class ParcelableIdList extends SafeParcelable {
    public static final Parcelable.Creator<ParcelableIdList> CREATOR = new ParcelCreator(20);
    public final List ids;

    /**
     * A null list is rejected. The list itself is stored, so later changes to it show through.
     */
    public ParcelableIdList(ArrayList arrayList) {
        Preconditions.checkNotNull(arrayList);
        this.ids = arrayList;
    }

    /**
     * Compares as sets, so order and duplicates are ignored: [1, 1, 2] equals [2, 1].
     */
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
        // Hashes a HashSet of the ids so that lists equal under set comparison get the same hash.
        return Arrays.hashCode(new Object[]{new HashSet(this.ids)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The ids are written as field 1 inside an object header. CREATOR must read the same field
        // id back.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeList(parcel, 1, this.ids);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
