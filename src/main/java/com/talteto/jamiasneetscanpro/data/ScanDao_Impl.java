/*
 * Maps rows of the scans table to ScanEntity objects and back for the ScanDao interface, running
 * every statement through a callback handed to a Room utility. Writes go through
 * DBUtil.performSuspending on a writable connection inside a transaction, and one-off reads run
 * read-only with no transaction. The three list queries instead return Flows from
 * FlowUtil.createFlow, which re-run when the scans table changes. Several public methods pass a
 * callback that ends in one of the static query* entry points; each entry point fixes the SQL text
 * and hands it to a private run* helper that prepares, binds, steps and closes the statement,
 * while the last four public methods build their statement inline in a lambda. The only shared
 * state is the database and the insert adapter, both set once in the constructor.
 */
package com.talteto.jamiasneetscanpro.data;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;

public final class ScanDao_Impl implements ScanDao {
  /**
   * Shared instance that exposes getRequiredConverters; it carries no state.
   */
  public static final Companion Companion = new Companion();

  /**
   * Database every statement runs against, passed to each DBUtil and FlowUtil call.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertScan; runInsertScan reaches it
   * through its dao argument because that helper is static.
   */
  private final EntityInsertAdapter __insertAdapterOfScanEntity;

  public ScanDao_Impl(final RoomDatabase __db) {
    // getClass() serves as a null check, so a null database throws NullPointerException here
    // rather than on first use.
    __db.getClass();
    this.__db = __db;
    // The adapter pairs the INSERT text from createQuery with bind, which fills its fifteen
    // placeholders for one entity per call.
    __insertAdapterOfScanEntity = new EntityInsertAdapter() {
      // Binds each value by its 1-based position in createQuery's column list, so the two must
      // change together. Nullable strings get bindNull instead of bindText, and each boolean is
      // stored as 1 or 0.
      public void bind(final SQLiteStatement statement, final ScanEntity entity) {
        statement.getClass();
        entity.getClass();
        // This placeholder is wrapped in nullif(?, 0) in the SQL, so an id of 0 is inserted as
        // NULL and SQLite chooses the key when id is an integer primary key; any other id is
        // inserted as given.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getImagePath());
        String warpedPath = entity.getWarpedPath();
        if (warpedPath == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, warpedPath);
        }
        String debugPath = entity.getDebugPath();
        if (debugPath == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, debugPath);
        }
        statement.bindLong(5, entity.getTimestamp());
        String studentName = entity.getStudentName();
        if (studentName == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, studentName);
        }
        String studentRoll = entity.getStudentRoll();
        if (studentRoll == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, studentRoll);
        }
        statement.bindDouble(8, entity.getMatchConfidence());
        String answersJson = entity.getAnswersJson();
        if (answersJson == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, answersJson);
        }
        statement.bindDouble(10, entity.getOverallConfidence());
        // Example: needsReview true binds 1 and false binds 0; the row readers turn it back with
        // getLong != 0.
        int needsReviewFlag = entity.getNeedsReview() ? 1 : 0;
        statement.bindLong(11, (long) needsReviewFlag);
        String reviewReason = entity.getReviewReason();
        if (reviewReason == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, reviewReason);
        }
        int isReviewedFlag = entity.isReviewed() ? 1 : 0;
        statement.bindLong(13, (long) isReviewedFlag);
        statement.bindLong(14, entity.getReviewDurationMs());
        int isSyncedFlag = entity.isSynced() ? 1 : 0;
        statement.bindLong(15, (long) isSyncedFlag);
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate value in a unique column, fail
        // this statement with an error instead of replacing the existing row.
        return "INSERT OR ABORT INTO `scans` (`id`,`imagePath`,`warpedPath`,`debugPath`,`timestamp`,`studentName`,`studentRoll`,`matchConfidence`,`answersJson`,`overallConfidence`,`needsReview`,`reviewReason`,`isReviewed`,`reviewDurationMs`,`isSynced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final Object entity) {
        bind(statement, (ScanEntity) entity);
      }
    };
  }

  @Override
  public Object insertScan(final ScanEntity scan, final Continuation $completion) {
    // The arguments false, true ask for a writable connection inside a transaction, so an insert
    // that throws leaves no partial row behind.
    Object result = DBUtil.performSuspending(__db, false, true, new InsertScanBlock(this, scan), $completion);
    // When the coroutine suspends, the marker must be returned unchanged so the caller suspends
    // too; otherwise the insert has already finished and Unit is the result.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Flow getScansReadyForSync() {
    // The Flow runs its query when collected and again whenever the scans table is written,
    // emitting a fresh list each time; false means the query is not wrapped in a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"scans"}, new ScanQuery(3));
  }

  @Override
  public Flow getAllScans() {
    // Same Flow wiring as getScansReadyForSync, with a different query callback.
    return FlowUtil.createFlow(__db, false, new String[] {"scans"}, new ScanQuery(9));
  }

  @Override
  public Flow getScansPendingReview() {
    return FlowUtil.createFlow(__db, false, new String[] {"scans"}, new ScanQuery(6));
  }

  @Override
  public Object getAutoApprovedCount(final Continuation $completion) {
    // The arguments true, false give a read-only connection with no transaction. The value, or the
    // suspended marker, is returned as is, because here the query result is the answer.
    return DBUtil.performSuspending(__db, true, false, new ScanQuery(4), $completion);
  }

  @Override
  public Object getAverageReviewTime(final Continuation $completion) {
    return DBUtil.performSuspending(__db, true, false, new ScanQuery(5), $completion);
  }

  @Override
  public Object getUnsyncedScans(final Continuation $completion) {
    return DBUtil.performSuspending(__db, true, false, new ScanQuery(8), $completion);
  }

  @Override
  public Object isImageProcessed(final String imagePath, final Continuation $completion) {
    // imagePath is captured by the callback and bound as the single parameter of the EXISTS query.
    return DBUtil.performSuspending(__db, true, false, new ImageProcessedQuery(imagePath), $completion);
  }

  @Override
  public Object markAsSynced(final long id, final Continuation $completion) {
    // Writable and transactional like insertScan; an id that matches no row updates nothing and
    // raises no error.
    Object result = DBUtil.performSuspending(__db, false, true, new MarkSyncedQuery(id), $completion);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object updateReviewedScan(final long id, final String answersJson, final String studentName,
      final String studentRoll, final long reviewDurationMs, final Continuation $completion) {
    // The lambda reorders the arguments into the entry point's order, with id last to match the
    // WHERE placeholder; keep the two signatures in step.
    Object result = DBUtil.performSuspending(__db, false, true, connection -> queryUpdateReviewedScan(answersJson, studentName, studentRoll, reviewDurationMs, id, connection), $completion);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object clearAllScans(final Continuation $completion) {
    // Writable and transactional, like the other deletes in this class.
    Object result = DBUtil.performSuspending(__db, false, true, new ScanQuery(10), $completion);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object getTotalScanCount(final Continuation $completion) {
    return DBUtil.performSuspending(__db, true, false, new ScanQuery(7), $completion);
  }

  /**
   * Counts rows whose studentName equals failedName exactly; the statement is prepared, bound,
   * stepped and closed inside one read-only callback.
   */
  @Override
  public Object getFailedSyncCount(final String failedName, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM scans WHERE studentName = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, failedName);
        // COUNT(*) always yields one row, so the 0 fallback only covers step() returning false;
        // the long count is narrowed to int.
        return _stmt.step() ? (int) _stmt.getLong(0) : 0;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getReviewedCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM scans WHERE isReviewed = 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Only rows with isReviewed exactly 1 are counted, which is how every writer in this class
        // stores true.
        return _stmt.step() ? (int) _stmt.getLong(0) : 0;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getTotalScore(final Continuation<? super Double> $completion) {
    // TOTAL is 0.0, not NULL, for an empty table.
    final String _sql = "SELECT TOTAL(overallConfidence) FROM scans";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Example: confidences 0.8 and 0.6 give 1.4. The 0.0 branch only covers step() returning
        // false.
        return _stmt.step() ? _stmt.getDouble(0) : 0.0;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteSyncedScans(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM scans WHERE isSynced = 1";
    // Writable and transactional; a single step() runs the whole DELETE, which returns no rows.
    final Object _result = DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    }, $completion);
    if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return _result;
    }
    return Unit.INSTANCE;
  }

  // Entry points invoked by the transaction callbacks passed to DBUtil.performSuspending and FlowUtil.createFlow.

  public static Unit queryInsertScanBlock(final ScanDao_Impl dao, final ScanEntity scan, final SQLiteConnection _connection)
      throws IOException {
    // Takes the DAO explicitly because the insert adapter is an instance field and this entry
    // point is static.
    return runInsertScan(dao, scan, _connection);
  }

  public static List queryScansPendingReview(final SQLiteConnection _connection) throws Exception {
    // Rows flagged for review but not yet reviewed, newest first; updateReviewedScan removes a row
    // from this set by setting isReviewed to 1.
    return runScansPendingReview("SELECT * FROM scans WHERE needsReview = 1 AND isReviewed = 0 ORDER BY timestamp DESC", _connection);
  }

  public static List queryAllScans(final SQLiteConnection _connection) throws Exception {
    return runAllScans("SELECT * FROM scans ORDER BY timestamp DESC", _connection);
  }

  public static Double queryAverageReviewTime(final SQLiteConnection _connection) throws Exception {
    // Zero durations are left out of the mean. Example: reviewed durations 0, 1200 and 1800 give
    // AVG 1500.0; with no matching rows AVG is NULL and the helper returns null.
    return runAverageReviewTime("SELECT AVG(reviewDurationMs) FROM scans WHERE isReviewed = 1 AND reviewDurationMs > 0", _connection);
  }

  public static int queryAutoApprovedCount(final SQLiteConnection _connection) throws Exception {
    // Counts rows that were never flagged for review, whatever their review or sync state.
    return runAutoApprovedCount("SELECT COUNT(*) FROM scans WHERE needsReview = 0", _connection);
  }

  public static List queryScansReadyForSync(final SQLiteConnection _connection) throws Exception {
    // A row is ready once it is unsynced and either reviewed or never flagged. Example:
    // needsReview 1 with isReviewed 0 is held back; after updateReviewedScan it qualifies, and
    // markAsSynced then removes it from the result.
    return runScansReadyForSync("SELECT * FROM scans WHERE isSynced = 0 AND (isReviewed = 1 OR needsReview = 0)", _connection);
  }

  public static List queryUnsyncedScans(final SQLiteConnection _connection) throws Exception {
    // Unlike the ready-for-sync query, this also returns rows still waiting for review.
    return runUnsyncedScans("SELECT * FROM scans WHERE isSynced = 0", _connection);
  }

  public static boolean queryIsImageProcessed(final String imagePath, final SQLiteConnection _connection) throws Exception {
    // EXISTS yields a single 0 or 1, and LIMIT 1 lets the inner scan stop at the first match.
    return runIsImageProcessed("SELECT EXISTS(SELECT 1 FROM scans WHERE imagePath = ? LIMIT 1)", imagePath, _connection);
  }

  public static Unit queryUpdateReviewedScan(final String answersJson, final String studentName,
      final String studentRoll, final long reviewDurationMs, final long id, final SQLiteConnection _connection) {
    // Sets isReviewed and overwrites answersJson, the name, the roll and the duration;
    // needsReview, reviewReason and isSynced keep their stored values.
    return runUpdateReviewedScan("UPDATE scans SET isReviewed = 1, answersJson = ?, studentName = ?, studentRoll = ?, reviewDurationMs = ? WHERE id = ?", answersJson, studentName, studentRoll, reviewDurationMs, id, _connection);
  }

  public static Unit queryMarkAsSynced(final long id, final SQLiteConnection _connection) throws Exception {
    return runMarkAsSynced("UPDATE scans SET isSynced = 1 WHERE id = ?", id, _connection);
  }

  public static Unit queryClearAllScans(final SQLiteConnection _connection) throws Exception {
    // Deletes every row, synced or not.
    return runClearAllScans("DELETE FROM scans", _connection);
  }

  public static int queryTotalCount(final SQLiteConnection _connection) throws Exception {
    // COUNT(*) over the whole table with no filter.
    return runTotalScanCount("SELECT COUNT(*) FROM scans", _connection);
  }

  /**
   * Column positions are looked up by name once before the loop, so the column order of SELECT *
   * does not matter, and a missing column throws before any row is read.
   */
  private static List runAllScans(final String sql, final SQLiteConnection _connection) throws Exception {
    _connection.getClass();
    SQLiteStatement _stmt = _connection.prepare(sql);
    try {
      int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      int _columnIndexOfWarpedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "warpedPath");
      int _columnIndexOfDebugPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "debugPath");
      int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
      int _columnIndexOfStudentName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "studentName");
      int _columnIndexOfStudentRoll = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "studentRoll");
      int _columnIndexOfMatchConfidence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "matchConfidence");
      int _columnIndexOfAnswersJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answersJson");
      int _columnIndexOfOverallConfidence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overallConfidence");
      int _columnIndexOfNeedsReview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needsReview");
      int _columnIndexOfReviewReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewReason");
      int _columnIndexOfIsReviewed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReviewed");
      int _columnIndexOfReviewDurationMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewDurationMs");
      int _columnIndexOfIsSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSynced");
      // An empty result set gives an empty list, not null.
      List _result = new ArrayList();
      while (_stmt.step()) {
        // Argument order must match the ScanEntity constructor. Nullable text columns are tested
        // with isNull before reading; imagePath, timestamp, the two doubles and the flags are read
        // directly, and each flag is true for any non-zero value.
        ScanEntity _item = new ScanEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfImagePath), _stmt.isNull(_columnIndexOfWarpedPath) ? null : _stmt.getText(_columnIndexOfWarpedPath), _stmt.isNull(_columnIndexOfDebugPath) ? null : _stmt.getText(_columnIndexOfDebugPath), _stmt.getLong(_columnIndexOfTimestamp), _stmt.isNull(_columnIndexOfStudentName) ? null : _stmt.getText(_columnIndexOfStudentName), _stmt.isNull(_columnIndexOfStudentRoll) ? null : _stmt.getText(_columnIndexOfStudentRoll), _stmt.getDouble(_columnIndexOfMatchConfidence), _stmt.isNull(_columnIndexOfAnswersJson) ? null : _stmt.getText(_columnIndexOfAnswersJson), _stmt.getDouble(_columnIndexOfOverallConfidence), ((int) _stmt.getLong(_columnIndexOfNeedsReview)) != 0, _stmt.isNull(_columnIndexOfReviewReason) ? null : _stmt.getText(_columnIndexOfReviewReason), ((int) _stmt.getLong(_columnIndexOfIsReviewed)) != 0, _stmt.getLong(_columnIndexOfReviewDurationMs), ((int) _stmt.getLong(_columnIndexOfIsSynced)) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the statement even when a column lookup or a row mapping
      // throws.
      _stmt.close();
    }
  }

  private static Unit runInsertScan(final ScanDao_Impl dao, final ScanEntity scan, final SQLiteConnection _connection)
      throws IOException {
    _connection.getClass();
    // insert prepares the adapter's INSERT, binds scan through bind and steps it once.
    dao.__insertAdapterOfScanEntity.insert(_connection, scan);
    return Unit.INSTANCE;
  }

  /**
   * Same row mapping as runAllScans. runScansReadyForSync and runUnsyncedScans repeat it too, so a
   * column change must be made in all four readers and in the insert binder.
   */
  private static List runScansPendingReview(final String sql, final SQLiteConnection _connection) throws Exception {
    _connection.getClass();
    SQLiteStatement _stmt = _connection.prepare(sql);
    try {
      int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      int _columnIndexOfWarpedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "warpedPath");
      int _columnIndexOfDebugPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "debugPath");
      int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
      int _columnIndexOfStudentName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "studentName");
      int _columnIndexOfStudentRoll = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "studentRoll");
      int _columnIndexOfMatchConfidence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "matchConfidence");
      int _columnIndexOfAnswersJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answersJson");
      int _columnIndexOfOverallConfidence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overallConfidence");
      int _columnIndexOfNeedsReview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needsReview");
      int _columnIndexOfReviewReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewReason");
      int _columnIndexOfIsReviewed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReviewed");
      int _columnIndexOfReviewDurationMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewDurationMs");
      int _columnIndexOfIsSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSynced");
      List _result = new ArrayList();
      while (_stmt.step()) {
        ScanEntity _item = new ScanEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfImagePath), _stmt.isNull(_columnIndexOfWarpedPath) ? null : _stmt.getText(_columnIndexOfWarpedPath), _stmt.isNull(_columnIndexOfDebugPath) ? null : _stmt.getText(_columnIndexOfDebugPath), _stmt.getLong(_columnIndexOfTimestamp), _stmt.isNull(_columnIndexOfStudentName) ? null : _stmt.getText(_columnIndexOfStudentName), _stmt.isNull(_columnIndexOfStudentRoll) ? null : _stmt.getText(_columnIndexOfStudentRoll), _stmt.getDouble(_columnIndexOfMatchConfidence), _stmt.isNull(_columnIndexOfAnswersJson) ? null : _stmt.getText(_columnIndexOfAnswersJson), _stmt.getDouble(_columnIndexOfOverallConfidence), ((int) _stmt.getLong(_columnIndexOfNeedsReview)) != 0, _stmt.isNull(_columnIndexOfReviewReason) ? null : _stmt.getText(_columnIndexOfReviewReason), ((int) _stmt.getLong(_columnIndexOfIsReviewed)) != 0, _stmt.getLong(_columnIndexOfReviewDurationMs), ((int) _stmt.getLong(_columnIndexOfIsSynced)) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static Double runAverageReviewTime(final String sql, final SQLiteConnection _connection) throws Exception {
    _connection.getClass();
    SQLiteStatement _stmt = _connection.prepare(sql);
    try {
      Double _result;
      if (_stmt.step()) {
        // AVG over no matching rows still returns one row holding NULL, which becomes a null
        // Double rather than 0.
        if (_stmt.isNull(0)) {
          _result = null;
        } else {
          _result = Double.valueOf(_stmt.getDouble(0));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static int runAutoApprovedCount(final String sql, final SQLiteConnection _connection) throws Exception {
    _connection.getClass();
    SQLiteStatement _stmt = _connection.prepare(sql);
    try {
      int _result;
      if (_stmt.step()) {
        // The count arrives as a long and is narrowed to int.
        _result = (int) _stmt.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Same column lookup and row mapping as runAllScans.
   */
  private static List runScansReadyForSync(final String sql, final SQLiteConnection _connection) throws Exception {
    _connection.getClass();
    SQLiteStatement _stmt = _connection.prepare(sql);
    try {
      int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      int _columnIndexOfWarpedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "warpedPath");
      int _columnIndexOfDebugPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "debugPath");
      int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
      int _columnIndexOfStudentName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "studentName");
      int _columnIndexOfStudentRoll = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "studentRoll");
      int _columnIndexOfMatchConfidence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "matchConfidence");
      int _columnIndexOfAnswersJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answersJson");
      int _columnIndexOfOverallConfidence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overallConfidence");
      int _columnIndexOfNeedsReview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needsReview");
      int _columnIndexOfReviewReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewReason");
      int _columnIndexOfIsReviewed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReviewed");
      int _columnIndexOfReviewDurationMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewDurationMs");
      int _columnIndexOfIsSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSynced");
      List _result = new ArrayList();
      while (_stmt.step()) {
        ScanEntity _item = new ScanEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfImagePath), _stmt.isNull(_columnIndexOfWarpedPath) ? null : _stmt.getText(_columnIndexOfWarpedPath), _stmt.isNull(_columnIndexOfDebugPath) ? null : _stmt.getText(_columnIndexOfDebugPath), _stmt.getLong(_columnIndexOfTimestamp), _stmt.isNull(_columnIndexOfStudentName) ? null : _stmt.getText(_columnIndexOfStudentName), _stmt.isNull(_columnIndexOfStudentRoll) ? null : _stmt.getText(_columnIndexOfStudentRoll), _stmt.getDouble(_columnIndexOfMatchConfidence), _stmt.isNull(_columnIndexOfAnswersJson) ? null : _stmt.getText(_columnIndexOfAnswersJson), _stmt.getDouble(_columnIndexOfOverallConfidence), ((int) _stmt.getLong(_columnIndexOfNeedsReview)) != 0, _stmt.isNull(_columnIndexOfReviewReason) ? null : _stmt.getText(_columnIndexOfReviewReason), ((int) _stmt.getLong(_columnIndexOfIsReviewed)) != 0, _stmt.getLong(_columnIndexOfReviewDurationMs), ((int) _stmt.getLong(_columnIndexOfIsSynced)) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Same column lookup and row mapping as runAllScans.
   */
  private static List runUnsyncedScans(final String sql, final SQLiteConnection _connection) throws Exception {
    _connection.getClass();
    SQLiteStatement _stmt = _connection.prepare(sql);
    try {
      int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      int _columnIndexOfImagePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imagePath");
      int _columnIndexOfWarpedPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "warpedPath");
      int _columnIndexOfDebugPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "debugPath");
      int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
      int _columnIndexOfStudentName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "studentName");
      int _columnIndexOfStudentRoll = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "studentRoll");
      int _columnIndexOfMatchConfidence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "matchConfidence");
      int _columnIndexOfAnswersJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answersJson");
      int _columnIndexOfOverallConfidence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overallConfidence");
      int _columnIndexOfNeedsReview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needsReview");
      int _columnIndexOfReviewReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewReason");
      int _columnIndexOfIsReviewed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isReviewed");
      int _columnIndexOfReviewDurationMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reviewDurationMs");
      int _columnIndexOfIsSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSynced");
      List _result = new ArrayList();
      while (_stmt.step()) {
        ScanEntity _item = new ScanEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfImagePath), _stmt.isNull(_columnIndexOfWarpedPath) ? null : _stmt.getText(_columnIndexOfWarpedPath), _stmt.isNull(_columnIndexOfDebugPath) ? null : _stmt.getText(_columnIndexOfDebugPath), _stmt.getLong(_columnIndexOfTimestamp), _stmt.isNull(_columnIndexOfStudentName) ? null : _stmt.getText(_columnIndexOfStudentName), _stmt.isNull(_columnIndexOfStudentRoll) ? null : _stmt.getText(_columnIndexOfStudentRoll), _stmt.getDouble(_columnIndexOfMatchConfidence), _stmt.isNull(_columnIndexOfAnswersJson) ? null : _stmt.getText(_columnIndexOfAnswersJson), _stmt.getDouble(_columnIndexOfOverallConfidence), ((int) _stmt.getLong(_columnIndexOfNeedsReview)) != 0, _stmt.isNull(_columnIndexOfReviewReason) ? null : _stmt.getText(_columnIndexOfReviewReason), ((int) _stmt.getLong(_columnIndexOfIsReviewed)) != 0, _stmt.getLong(_columnIndexOfReviewDurationMs), ((int) _stmt.getLong(_columnIndexOfIsSynced)) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static boolean runIsImageProcessed(final String sql, final String imagePath, final SQLiteConnection _connection)
      throws Exception {
    _connection.getClass();
    SQLiteStatement _stmt = _connection.prepare(sql);
    try {
      // Binds imagePath as the only placeholder before stepping; the match is exact text equality.
      _stmt.bindText(1, imagePath);
      boolean _result;
      if (_stmt.step()) {
        // Any non-zero value reads as true, though EXISTS only gives 0 or 1.
        int _tmp = (int) _stmt.getLong(0);
        _result = (_tmp != 0);
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Declares no checked exceptions so the lambda in updateReviewedScan can call it directly;
   * failures leave through sneakyThrow.
   */
  private static Unit runUpdateReviewedScan(final String sql, final String answersJson, final String studentName,
      final String studentRoll, final long reviewDurationMs, final long id, final SQLiteConnection _connection) {
    try {
      _connection.getClass();
      SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        // Placeholders follow the SET order, then id for the WHERE clause.
        _stmt.bindText(1, answersJson);
        if (studentName == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, studentName);
        }
        if (studentRoll == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindText(3, studentRoll);
        }
        _stmt.bindLong(4, reviewDurationMs);
        _stmt.bindLong(5, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    } catch (Throwable thrown) {
      // Rethrows the same throwable, so the original exception, checked or not, reaches
      // performSuspending and its transaction unchanged.
      throw sneakyThrow(thrown);
    }
  }

  private static Unit runMarkAsSynced(final String sql, final long id, final SQLiteConnection _connection) throws Exception {
    _connection.getClass();
    SQLiteStatement _stmt = _connection.prepare(sql);
    try {
      // id fills the WHERE placeholder; a single step() runs the update.
      _stmt.bindLong(1, id);
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return Unit.INSTANCE;
  }

  private static Unit runClearAllScans(final String sql, final SQLiteConnection _connection) throws Exception {
    _connection.getClass();
    SQLiteStatement _stmt = _connection.prepare(sql);
    try {
      // A single step() executes the DELETE.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return Unit.INSTANCE;
  }

  private static int runTotalScanCount(final String sql, final SQLiteConnection _connection) throws Exception {
    _connection.getClass();
    SQLiteStatement _stmt = _connection.prepare(sql);
    try {
      int _result;
      // COUNT(*) always yields one row; 0 is returned only if step() gives none.
      if (_stmt.step()) {
        _result = (int) _stmt.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Rethrows any throwable without declaring it, so the update can run inside a non-throwing callback.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    // The cast to T is erased, so the throwable leaves unchanged. The RuntimeException return type
    // lets callers write throw sneakyThrow(...) to end their control flow.
    throw (T) thrown;
  }

  /**
   * The private constructor means only ScanDao_Impl can create one, which it does once in the
   * static field.
   */
  public static final class Companion {
    private Companion() {
    }

    /**
     * Empty because every column is bound and read as a long, double or text, so no type converter
     * is needed.
     */
    public final List<KClass<?>> getRequiredConverters() {
      return CollectionsKt.emptyList();
    }
  }
}
