package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** DBUtil.performSuspending with the continuation first (ScanDao_Impl). */
public final class r87 {
    private r87() {
    }

    public static <R> Object e(Continuation<? super R> continuation, RoomDatabase db, boolean readOnly, boolean inTransaction,
            Function1<? super SQLiteConnection, ? extends R> block) {
        return DBUtil.performSuspending(db, readOnly, inTransaction, block, continuation);
    }
}
