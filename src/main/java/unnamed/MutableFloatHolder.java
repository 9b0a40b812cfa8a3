/*
 * Holds a float as Compose snapshot state, so each snapshot sees its own value and reads and
 * writes are tracked. Values live in a chain of FloatStateRecord entries headed by firstRecord;
 * reads pick the record visible to the current snapshot, and writes overwrite or add a record
 * under the snapshot lock and then report the change. The value can also be written to a Parcel
 * and destructured into a value and a setter.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotMutableState;
import androidx.compose.runtime.snapshots.StateObject;
import androidx.compose.runtime.snapshots.StateObjectImpl;
import androidx.compose.runtime.snapshots.StateRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MutableFloatHolder extends StateObjectImpl implements Parcelable, StateObject, SnapshotMutableState
{
    public static final Parcelable.Creator<MutableFloatHolder> CREATOR;
    public FloatStateRecord firstRecord;
    
    static {
        CREATOR = new StateCreator(9);
    }
    
    public MutableFloatHolder(final float n) {
        final Snapshot snapshot = Snapshots.currentSnapshot();
        final FloatStateRecord record = new FloatStateRecord(snapshot.getId(), n);
        // Created inside a non-global snapshot, the value also gets a record with id 1, so code
        // outside that snapshot sees the same starting value.
        if (!(snapshot instanceof GlobalSnapshot)) {
            record.setNext$runtime(new FloatStateRecord(1L, n));
        }
        this.firstRecord = record;
    }
    
    @Override
    public final SnapshotMutationPolicy getPolicy() {
        return SnapshotStateKt.structuralEqualityPolicy();
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final StateRecord getFirstStateRecord() {
        return this.firstRecord;
    }
    
    @Override
    public final Object getValue() {
        return this.getFloat();
    }
    
    @Override
    public final StateRecord mergeRecords(final StateRecord stateRecord, final StateRecord stateRecord2, final StateRecord stateRecord3) {
        final FloatStateRecord current = (FloatStateRecord)stateRecord2;
        final FloatStateRecord applied = (FloatStateRecord)stateRecord3;
        // Two conflicting writes merge only when they set equal values; null reports an
        // unmergeable conflict, so applying the snapshot fails.
        if (current.value == applied.value) {
            return stateRecord2;
        }
        return null;
    }
    
    @Override
    public final void prependStateRecord(final StateRecord firstRecord) {
        this.firstRecord = (FloatStateRecord)firstRecord;
    }
    
    @Override
    public final void setValue(final Object o) {
        this.setFloat(((Number)o).floatValue());
    }
    
    @Override
    public final String toString() {
        // Reads through current, not readable, so printing does not register a read.
        return "MutableFloatState(value=" + ((FloatStateRecord)Snapshots.current(this.firstRecord)).value + ")@" + this.hashCode();
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeFloat(this.getFloat());
    }
    
    public final float getFloat() {
        return ((FloatStateRecord)Snapshots.readable(this.firstRecord, this)).value;
    }
    
    public final void setFloat(final float n) {
        final FloatStateRecord current = (FloatStateRecord)Snapshots.current(this.firstRecord);
        // Writing the stored value again is skipped, so no record is made and no change is
        // reported; NaN never equals itself, so NaN is always written.
        if (current.value == n) {
            return;
        }
        final FloatStateRecord firstRecord = this.firstRecord;
        Snapshot snapshot;
        synchronized (Snapshots.lock) {
            snapshot = Snapshots.currentSnapshot();
            ((FloatStateRecord)Snapshots.overwritableRecord(firstRecord, this, snapshot, current)).value = n;
        }
        // Observers are told of the write after the lock is released.
        Snapshots.notifyWrite(snapshot, this);
    }

    @Override
    public final Object component1() {
        return this.getValue();
    }

    @Override
    public final Function1<Object, Unit> component2() {
        return Snapshots.setterOf(this);
    }
}
