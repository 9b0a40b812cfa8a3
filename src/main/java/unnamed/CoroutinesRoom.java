package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Room's suspending entry points with the continuation first (TestDao_Impl). */
public final class CoroutinesRoom {
    private CoroutinesRoom() {
    }

    /** Runs block on a connection: DBUtil.performSuspending. */
    public static <R> Object execute(Continuation<? super R> continuation, RoomDatabase db, boolean readOnly, boolean inTransaction,
            Function1<? super SQLiteConnection, ? extends R> block) {
        return DBUtil.performSuspending(db, readOnly, inTransaction, block, continuation);
    }

    /** Runs the suspending block in one transaction: DBUtil.performInTransactionSuspending. */
    public static <R> Object performInTransaction(Continuation<? super R> continuation,
            Function1<? super Continuation<? super R>, ? extends Object> block, RoomDatabase db) {
        return DBUtil.performInTransactionSuspending(db, block, continuation);
    }
}
