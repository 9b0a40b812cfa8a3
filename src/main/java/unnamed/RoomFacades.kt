package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow as roomFlow
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.getColumnIndexOrThrow as columnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteStatement
import com.talteto.jamiasneetscanpro.data.AppDatabase_Impl
import com.talteto.jamiasneetscanpro.data.ScanDao_Impl
import com.talteto.jamiasneetscanpro.data.ScanEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

// The tree's names for the Room 2.7+ helpers that the data layer's *_Impl files call (the build
// renamed them); each hands on to the real androidx.room / androidx.sqlite call. r87 and
// CoroutinesRoom, which pass a continuation to a suspend function, are Java beside this file.

/** SQLite.execSQL with the statement first (AppDatabase_Impl). */
object Sqlite {
    @JvmStatic fun execSQL(sql: String, connection: SQLiteConnection) = connection.execSQL(sql)
}

/** TableInfo.read with the table name first (AppDatabase_Impl). */
object TableInfoReader {
    @JvmStatic fun read(tableName: String, connection: SQLiteConnection): TableInfo = TableInfo.read(connection, tableName)
}

/** Room's step before migrations: drops the FTS sync triggers (AppDatabase_Impl). */
object MigrationHelper {
    @JvmStatic fun prepareForMigration(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)
}

/** The Kotlin class of a Java class (AppDatabase_Impl). */
object KClassHelper {
    @JvmStatic fun <T : Any> kotlinClass(type: Class<T>): KClass<T> = type.kotlin
}

/** AppDatabase_Impl's DAO builders for its lazy fields: kind 0 makes the ScanDao, kind 1 the TestDao. */
class DaoFactory(private val database: AppDatabase_Impl, private val kind: Int) : () -> Any {
    override fun invoke(): Any =
        if (kind == 0) AppDatabase_Impl.createScanDao(database) else AppDatabase_Impl.createTestDao(database)
}

/** FlowUtil.createFlow (ScanDao_Impl). */
object fc7 {
    @JvmStatic fun <R> a(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
        roomFlow(db, inTransaction, tableNames, block)
}

/** SQLiteStatementUtil.getColumnIndexOrThrow (ScanDao_Impl). */
object fn6 {
    @JvmStatic fun b(statement: SQLiteStatement, name: String): Int = columnIndexOrThrow(statement, name)
}

/** The marker a suspend function returns when it suspends (ScanDao_Impl). */
object ui1 {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** The empty list (ScanDao_Impl's required converters). */
object o02 {
    @JvmField val a: List<KClass<*>> = emptyList()
}

/** ScanDao_Impl's queries without arguments, picked by [kind]. */
class pn4(private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        3 -> ScanDao_Impl.queryScansReadyForSync(connection)
        4 -> ScanDao_Impl.queryAutoApprovedCount(connection)
        5 -> ScanDao_Impl.queryAverageReviewTime(connection)
        6 -> ScanDao_Impl.queryScansPendingReview(connection)
        7 -> ScanDao_Impl.queryTotalCount(connection)
        8 -> ScanDao_Impl.queryUnsyncedScans(connection)
        9 -> ScanDao_Impl.queryAllScans(connection)
        10 -> ScanDao_Impl.queryClearAllScans(connection)
        else -> throw IllegalArgumentException("No ScanDao query $kind")
    }
}

/** ScanDao_Impl's isImageProcessed query for [imagePath] (kind 4). */
class gr1(private val imagePath: String, private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = ScanDao_Impl.queryIsImageProcessed(imagePath, connection)
}

/** ScanDao_Impl's markAsSynced update for scan [id] (kind 1). */
class xq(private val id: Long, private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = ScanDao_Impl.queryMarkAsSynced(id, connection)
}

/** ScanDao_Impl's insert of [scan] (kind 15). */
class km(private val kind: Int, private val dao: ScanDao_Impl, private val scan: ScanEntity) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = ScanDao_Impl.queryInsertScanBlock(dao, scan, connection)
}

/** SQLiteStatementUtil.getColumnIndexOrThrow (TestDao_Impl). */
object CursorUtil {
    @JvmStatic fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        columnIndexOrThrow(statement, name)
}

/** FlowUtil.createFlow (TestDao_Impl). */
object RoomFlows {
    @JvmStatic fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
        roomFlow(db, inTransaction, tableNames, block)
}

/** The failure of a generated enum converter given an unknown value (TestDao_Impl). */
object Assertions {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}

/** kotlin.Unit, the result of ScanDao_Impl's writes. */
object hn5 {
    @JvmField val a: Unit = Unit
}
