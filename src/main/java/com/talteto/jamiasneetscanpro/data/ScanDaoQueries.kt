package com.talteto.jamiasneetscanpro.data

import androidx.sqlite.SQLiteConnection

// The blocks ScanDao_Impl hands to DBUtil.performSuspending and FlowUtil.createFlow. They are Kotlin
// so that the query methods, which declare checked exceptions, can be called from a Function1.

/** ScanDao_Impl's queries without arguments, picked by [kind]. */
class ScanQuery(private val kind: Int) : (SQLiteConnection) -> Any? {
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

/** ScanDao_Impl's isImageProcessed query for [imagePath]. */
class ImageProcessedQuery(private val imagePath: String) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = ScanDao_Impl.queryIsImageProcessed(imagePath, connection)
}

/** ScanDao_Impl's markAsSynced update for scan [id]. */
class MarkSyncedQuery(private val id: Long) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = ScanDao_Impl.queryMarkAsSynced(id, connection)
}

/** ScanDao_Impl's insert of [scan]. */
class InsertScanBlock(private val dao: ScanDao_Impl, private val scan: ScanEntity) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = ScanDao_Impl.queryInsertScanBlock(dao, scan, connection)
}
