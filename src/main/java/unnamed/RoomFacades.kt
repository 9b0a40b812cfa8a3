package unnamed

import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.talteto.jamiasneetscanpro.data.AppDatabase_Impl
import kotlin.reflect.KClass

// Room 2.7+ helpers in the argument order that the data layer's *_Impl files call them; each hands
// on to the real androidx.room / androidx.sqlite call. CoroutinesRoom, which passes a continuation
// to a suspend function, is Java beside this file.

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

/** The failure of a generated enum converter given an unknown value (TestDao_Impl). */
object Assertions {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}
