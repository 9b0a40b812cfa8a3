/*
 * Holds a single int as Compose snapshot state, so reads and writes are isolated per snapshot and
 * writes are reported through notifyWrite. The value lives in a chain of IntStateRecord entries
 * starting at state. Reads take the record visible to the current snapshot, writes go through a
 * writable record under the snapshot lock, and conflicting writes from two snapshots merge only
 * when both hold the same int. It can also be written to a Parcel, as just its current int.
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

public final class MutableIntState extends StateObjectImpl implements Parcelable, StateObject, SnapshotMutableState {
   public static final Parcelable.Creator<MutableIntState> CREATOR = new StateCreator(10);
   public IntStateRecord state;

   public MutableIntState(int value) {
      super();
      Snapshot snapshot = Snapshots.currentSnapshot();
      IntStateRecord record = new IntStateRecord(snapshot.getId(), value);
      // Inside a non-global snapshot, the same value is also chained under snapshot id 1, so the
      // state has a record besides the one for the current snapshot.
      if (!(snapshot instanceof GlobalSnapshot)) {
         record.setNext$runtime(new IntStateRecord(1L, value));
      }

      this.state = record;
   }

   public final int getCurrentValue() {
      return ((IntStateRecord)Snapshots.readable(this.state, this)).value;
   }

   @Override
   public final Object getValue() {
      return this.getCurrentValue();
   }

   @Override
   public final void setValue(Object value) {
      this.setCurrentValue(((Number)value).intValue());
   }

   @Override
   public final SnapshotMutationPolicy getPolicy() {
      return SnapshotStateKt.structuralEqualityPolicy();
   }

   @Override
   public final StateRecord getFirstStateRecord() {
      return this.state;
   }

   @Override
   public final void prependStateRecord(StateRecord record) {
      record.getClass();
      this.state = (IntStateRecord)record;
   }

   @Override
   public final StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
      IntStateRecord currentRecord = (IntStateRecord)current;
      IntStateRecord appliedRecord = (IntStateRecord)applied;
      StateRecord merged;
      // Two snapshots that wrote the same int merge to the current record; differing ints return
      // null, which Compose treats as a conflict it cannot resolve.
      if (currentRecord.value == appliedRecord.value) {
         merged = current;
      } else {
         merged = null;
      }

      return merged;
   }

   public final void setCurrentValue(int value) {
      IntStateRecord current = (IntStateRecord)Snapshots.current(this.state);
      // Writing an unchanged value creates no record and sends no write notification.
      if (current.value != value) {
         IntStateRecord record = this.state;
         Snapshot snapshot;
         synchronized(Snapshots.lock) {
            snapshot = Snapshots.currentSnapshot();
            ((IntStateRecord)Snapshots.writable(record, this, snapshot, current)).value = value;
         }

         // The notification is sent after the lock is released, using the snapshot captured while
         // it was held.
         Snapshots.notifyWrite(snapshot, this);
      }

   }

   @Override
   public final String toString() {
      return "MutableIntState(value=" + ((IntStateRecord)Snapshots.current(this.state)).value + ")@" + this.hashCode();
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.getCurrentValue());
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
