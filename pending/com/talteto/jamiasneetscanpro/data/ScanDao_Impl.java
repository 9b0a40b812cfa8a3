package com.talteto.jamiasneetscanpro.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.b03;
import unnamed.bh1;
import unnamed.fc7;
import unnamed.fn6;
import unnamed.g12;
import unnamed.gr1;
import unnamed.hn5;
import unnamed.km;
import unnamed.ll4;
import unnamed.o02;
import unnamed.pn4;
import unnamed.q92;
import unnamed.r87;
import unnamed.tj4;
import unnamed.ui1;
import unnamed.ul4;
import unnamed.xq;

/**
 * Data access for the scans table. Every write and list read builds its SQL against the fifteen
 * columns named in the insert query, so a column change has to be made in the insert, the binder
 * and every row reader together.
 */
public final class ScanDao_Impl implements ScanDao {
  public static final Companion Companion = new Companion();

  private final tj4 __db;

  private final g12 __insertAdapterOfScanEntity;

  public ScanDao_Impl(final tj4 __db) {
    __db.getClass();
    this.__db = __db;
    // Parameter positions 1 to 15 in bind follow the column order in createQuery. Reordering
    // either one without the other stores values in the wrong columns.
    __insertAdapterOfScanEntity = new g12() {
      public void bind(final ul4 statement, final ScanEntity entity) {
        statement.getClass();
        entity.getClass();
        // Binding the id unchanged is safe for new rows because the insert wraps it in nullif, so
        // 0 never reaches the table as a key.
        statement.a(1, entity.getId());
        statement.N(2, entity.getImagePath());
        String warpedPath = entity.getWarpedPath();
        // Optional text columns take a separate call when absent, so that null is not passed as
        // text.
        if (warpedPath == null) {
          statement.c(3);
        } else {
          statement.N(3, warpedPath);
        }
        String debugPath = entity.getDebugPath();
        if (debugPath == null) {
          statement.c(4);
        } else {
          statement.N(4, debugPath);
        }
        statement.a(5, entity.getTimestamp());
        String studentName = entity.getStudentName();
        if (studentName == null) {
          statement.c(6);
        } else {
          statement.N(6, studentName);
        }
        String studentRoll = entity.getStudentRoll();
        if (studentRoll == null) {
          statement.c(7);
        } else {
          statement.N(7, studentRoll);
        }
        statement.f(entity.getMatchConfidence(), 8);
        String answersJson = entity.getAnswersJson();
        if (answersJson == null) {
          statement.c(9);
        } else {
          statement.N(9, answersJson);
        }
        statement.f(entity.getOverallConfidence(), 10);
        // Booleans are stored as 1 or 0. The row readers treat any nonzero value as true.
        int needsReviewFlag = entity.getNeedsReview() ? 1 : 0;
        statement.a(11, (long) needsReviewFlag);
        String reviewReason = entity.getReviewReason();
        if (reviewReason == null) {
          statement.c(12);
        } else {
          statement.N(12, reviewReason);
        }
        int isReviewedFlag = entity.isReviewed() ? 1 : 0;
        statement.a(13, (long) isReviewedFlag);
        statement.a(14, entity.getReviewDurationMs());
        int isSyncedFlag = entity.isSynced() ? 1 : 0;
        statement.a(15, (long) isSyncedFlag);
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity with id 0 does not insert
        // a literal 0 key. OR ABORT makes a conflicting row fail the statement instead of
        // replacing the stored scan.
        return "INSERT OR ABORT INTO `scans` (`id`,`imagePath`,`warpedPath`,`debugPath`,`timestamp`,`studentName`,`studentRoll`,`matchConfidence`,`answersJson`,`overallConfidence`,`needsReview`,`reviewReason`,`isReviewed`,`reviewDurationMs`,`isSynced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final ul4 statement, final Object entity) {
        // Untyped entry point. A non-ScanEntity argument fails the cast with ClassCastException.
        bind(statement, (ScanEntity) entity);
      }
    };
  }

  @Override
  public Object insertScan(final ScanEntity scan, final bh1 $completion) {
    Object result = r87.e($completion, __db, false, true, new km(15, this, scan));
    // The coroutine suspension marker must be passed straight back so the caller suspends. Only a
    // completed write falls through to the shared return value.
    if (result == ui1.COROUTINE_SUSPENDED) {
      return result;
    }
    return hn5.a;
  }

  @Override
  public q92 getScansReadyForSync() {
    return fc7.a(__db, false, new String[] {"scans"}, new pn4(3));
  }

  @Override
  public q92 getAllScans() {
    return fc7.a(__db, false, new String[] {"scans"}, new pn4(9));
  }

  @Override
  public q92 getScansPendingReview() {
    return fc7.a(__db, false, new String[] {"scans"}, new pn4(6));
  }

  @Override
  public Object getAutoApprovedCount(final bh1 $completion) {
    return r87.e($completion, __db, true, false, new pn4(4));
  }

  @Override
  public Object getAverageReviewTime(final bh1 $completion) {
    return r87.e($completion, __db, true, false, new pn4(5));
  }

  @Override
  public Object getUnsyncedScans(final bh1 $completion) {
    return r87.e($completion, __db, true, false, new pn4(8));
  }

  @Override
  public Object isImageProcessed(final String imagePath, final bh1 $completion) {
    return r87.e($completion, __db, true, false, new gr1(imagePath, 4));
  }

  @Override
  public Object markAsSynced(final long id, final bh1 $completion) {
    // Writes use the same flag pair as the other writes. Reads pass the opposite pair.
    Object result = r87.e($completion, __db, false, true, new xq(id, 1));
    if (result == ui1.COROUTINE_SUSPENDED) {
      return result;
    }
    return hn5.a;
  }

  @Override
  public Object updateReviewedScan(final long id, final String answersJson, final String studentName,
      final String studentRoll, final long reviewDurationMs, final bh1 $completion) {
    // The lambda reorders arguments to match the SQL placeholders, which take id last, even though
    // the public signature takes it first.
    Object result = r87.e($completion, __db, false, true, connection -> queryUpdateReviewedScan(answersJson, studentName, studentRoll, reviewDurationMs, id, (ll4) connection));
    if (result == ui1.COROUTINE_SUSPENDED) {
      return result;
    }
    return hn5.a;
  }

  @Override
  public Object clearAllScans(final bh1 $completion) {
    Object result = r87.e($completion, __db, false, true, new pn4(10));
    if (result == ui1.COROUTINE_SUSPENDED) {
      return result;
    }
    return hn5.a;
  }

  @Override
  public Object getTotalScanCount(final bh1 $completion) {
    return r87.e($completion, __db, true, false, new pn4(7));
  }

  // Entry points invoked by the transaction callbacks passed to r87.e and fc7.a.

  public static hn5 queryInsertScanBlock(final ScanDao_Impl dao, final ScanEntity scan, final ll4 _connection)
      throws IOException {
    return runInsertScan(dao, scan, _connection);
  }

  public static List queryScansPendingReview(final ll4 _connection) throws Exception {
    // A scan stays pending until it is reviewed, because the review update sets isReviewed but
    // leaves needsReview as it is.
    return runScansPendingReview("SELECT * FROM scans WHERE needsReview = 1 AND isReviewed = 0 ORDER BY timestamp DESC", _connection);
  }

  public static List queryAllScans(final ll4 _connection) throws Exception {
    return runAllScans("SELECT * FROM scans ORDER BY timestamp DESC", _connection);
  }

  public static Double queryAverageReviewTime(final ll4 _connection) throws Exception {
    // Reviews with a zero or negative duration are left out of the average. With no matching rows
    // AVG yields NULL, and the caller receives null, not 0.
    return runAverageReviewTime("SELECT AVG(reviewDurationMs) FROM scans WHERE isReviewed = 1 AND reviewDurationMs > 0", _connection);
  }

  public static int queryAutoApprovedCount(final ll4 _connection) throws Exception {
    // Counts every scan that never needed review, whether or not it has been synced.
    return runAutoApprovedCount("SELECT COUNT(*) FROM scans WHERE needsReview = 0", _connection);
  }

  public static List queryScansReadyForSync(final ll4 _connection) throws Exception {
    // A scan is ready once it either passed without review or has been reviewed. Flagged but
    // unreviewed scans are held back until updateReviewedScan runs.
    return runScansReadyForSync("SELECT * FROM scans WHERE isSynced = 0 AND (isReviewed = 1 OR needsReview = 0)", _connection);
  }

  public static List queryUnsyncedScans(final ll4 _connection) throws Exception {
    // Unlike the ready-for-sync query, this one also returns flagged scans that are still awaiting
    // review.
    return runUnsyncedScans("SELECT * FROM scans WHERE isSynced = 0", _connection);
  }

  public static boolean queryIsImageProcessed(final String imagePath, final ll4 _connection) throws Exception {
    // EXISTS always produces one row holding 0 or 1, so the read below sees that value, not an
    // empty result.
    return runIsImageProcessed("SELECT EXISTS(SELECT 1 FROM scans WHERE imagePath = ? LIMIT 1)", imagePath, _connection);
  }

  public static hn5 queryUpdateReviewedScan(final String answersJson, final String studentName,
      final String studentRoll, final long reviewDurationMs, final long id, final ll4 _connection) {
    // Setting isReviewed removes the scan from the pending-review list and, while it is unsynced,
    // places it in the ready-for-sync set. An id that matches no row changes nothing and raises no
    // error.
    return runUpdateReviewedScan("UPDATE scans SET isReviewed = 1, answersJson = ?, studentName = ?, studentRoll = ?, reviewDurationMs = ? WHERE id = ?", answersJson, studentName, studentRoll, reviewDurationMs, id, _connection);
  }

  public static hn5 queryMarkAsSynced(final long id, final ll4 _connection) throws Exception {
    // An unknown id updates no row and is not reported.
    return runMarkAsSynced("UPDATE scans SET isSynced = 1 WHERE id = ?", id, _connection);
  }

  public static hn5 queryClearAllScans(final ll4 _connection) throws Exception {
    // Removes every row in one statement with no filter.
    return runClearAllScans("DELETE FROM scans", _connection);
  }

  public static int queryTotalCount(final ll4 _connection) throws Exception {
    return runTotalScanCount("SELECT COUNT(*) FROM scans", _connection);
  }

  private static List runAllScans(final String sql, final ll4 _connection) throws Exception {
    _connection.getClass();
    ul4 _stmt = _connection.K(sql);
    try {
      // Each index is taken from the column name, so the constructor arguments below do not depend
      // on the column order that SELECT * produces.
      int _columnIndexOfId = fn6.b(_stmt, "id");
      int _columnIndexOfImagePath = fn6.b(_stmt, "imagePath");
      int _columnIndexOfWarpedPath = fn6.b(_stmt, "warpedPath");
      int _columnIndexOfDebugPath = fn6.b(_stmt, "debugPath");
      int _columnIndexOfTimestamp = fn6.b(_stmt, "timestamp");
      int _columnIndexOfStudentName = fn6.b(_stmt, "studentName");
      int _columnIndexOfStudentRoll = fn6.b(_stmt, "studentRoll");
      int _columnIndexOfMatchConfidence = fn6.b(_stmt, "matchConfidence");
      int _columnIndexOfAnswersJson = fn6.b(_stmt, "answersJson");
      int _columnIndexOfOverallConfidence = fn6.b(_stmt, "overallConfidence");
      int _columnIndexOfNeedsReview = fn6.b(_stmt, "needsReview");
      int _columnIndexOfReviewReason = fn6.b(_stmt, "reviewReason");
      int _columnIndexOfIsReviewed = fn6.b(_stmt, "isReviewed");
      int _columnIndexOfReviewDurationMs = fn6.b(_stmt, "reviewDurationMs");
      int _columnIndexOfIsSynced = fn6.b(_stmt, "isSynced");
      List _result = new ArrayList();
      while (_stmt.J()) {
        // The arguments must follow ScanEntity's constructor order. Only the columns that can be
        // null are checked with isNull. imagePath, timestamp, the confidences and the flags are
        // read directly.
        ScanEntity _item = new ScanEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfImagePath), _stmt.isNull(_columnIndexOfWarpedPath) ? null : _stmt.getText(_columnIndexOfWarpedPath), _stmt.isNull(_columnIndexOfDebugPath) ? null : _stmt.getText(_columnIndexOfDebugPath), _stmt.getLong(_columnIndexOfTimestamp), _stmt.isNull(_columnIndexOfStudentName) ? null : _stmt.getText(_columnIndexOfStudentName), _stmt.isNull(_columnIndexOfStudentRoll) ? null : _stmt.getText(_columnIndexOfStudentRoll), _stmt.getDouble(_columnIndexOfMatchConfidence), _stmt.isNull(_columnIndexOfAnswersJson) ? null : _stmt.getText(_columnIndexOfAnswersJson), _stmt.getDouble(_columnIndexOfOverallConfidence), ((int) _stmt.getLong(_columnIndexOfNeedsReview)) != 0, _stmt.isNull(_columnIndexOfReviewReason) ? null : _stmt.getText(_columnIndexOfReviewReason), ((int) _stmt.getLong(_columnIndexOfIsReviewed)) != 0, _stmt.getLong(_columnIndexOfReviewDurationMs), ((int) _stmt.getLong(_columnIndexOfIsSynced)) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The statement is closed even when a read or the entity constructor throws.
      _stmt.close();
    }
  }

  private static hn5 runInsertScan(final ScanDao_Impl dao, final ScanEntity scan, final ll4 _connection)
      throws IOException {
    _connection.getClass();
    dao.__insertAdapterOfScanEntity.insert(_connection, scan);
    return hn5.a;
  }

  private static List runScansPendingReview(final String sql, final ll4 _connection) throws Exception {
    _connection.getClass();
    ul4 _stmt = _connection.K(sql);
    try {
      int _columnIndexOfId = fn6.b(_stmt, "id");
      int _columnIndexOfImagePath = fn6.b(_stmt, "imagePath");
      int _columnIndexOfWarpedPath = fn6.b(_stmt, "warpedPath");
      int _columnIndexOfDebugPath = fn6.b(_stmt, "debugPath");
      int _columnIndexOfTimestamp = fn6.b(_stmt, "timestamp");
      int _columnIndexOfStudentName = fn6.b(_stmt, "studentName");
      int _columnIndexOfStudentRoll = fn6.b(_stmt, "studentRoll");
      int _columnIndexOfMatchConfidence = fn6.b(_stmt, "matchConfidence");
      int _columnIndexOfAnswersJson = fn6.b(_stmt, "answersJson");
      int _columnIndexOfOverallConfidence = fn6.b(_stmt, "overallConfidence");
      int _columnIndexOfNeedsReview = fn6.b(_stmt, "needsReview");
      int _columnIndexOfReviewReason = fn6.b(_stmt, "reviewReason");
      int _columnIndexOfIsReviewed = fn6.b(_stmt, "isReviewed");
      int _columnIndexOfReviewDurationMs = fn6.b(_stmt, "reviewDurationMs");
      int _columnIndexOfIsSynced = fn6.b(_stmt, "isSynced");
      List _result = new ArrayList();
      while (_stmt.J()) {
        ScanEntity _item = new ScanEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfImagePath), _stmt.isNull(_columnIndexOfWarpedPath) ? null : _stmt.getText(_columnIndexOfWarpedPath), _stmt.isNull(_columnIndexOfDebugPath) ? null : _stmt.getText(_columnIndexOfDebugPath), _stmt.getLong(_columnIndexOfTimestamp), _stmt.isNull(_columnIndexOfStudentName) ? null : _stmt.getText(_columnIndexOfStudentName), _stmt.isNull(_columnIndexOfStudentRoll) ? null : _stmt.getText(_columnIndexOfStudentRoll), _stmt.getDouble(_columnIndexOfMatchConfidence), _stmt.isNull(_columnIndexOfAnswersJson) ? null : _stmt.getText(_columnIndexOfAnswersJson), _stmt.getDouble(_columnIndexOfOverallConfidence), ((int) _stmt.getLong(_columnIndexOfNeedsReview)) != 0, _stmt.isNull(_columnIndexOfReviewReason) ? null : _stmt.getText(_columnIndexOfReviewReason), ((int) _stmt.getLong(_columnIndexOfIsReviewed)) != 0, _stmt.getLong(_columnIndexOfReviewDurationMs), ((int) _stmt.getLong(_columnIndexOfIsSynced)) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Both an empty result and a NULL aggregate become null, so callers must handle a missing
   * average.
   */
  private static Double runAverageReviewTime(final String sql, final ll4 _connection) throws Exception {
    _connection.getClass();
    ul4 _stmt = _connection.K(sql);
    try {
      Double _result;
      if (_stmt.J()) {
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

  private static int runAutoApprovedCount(final String sql, final ll4 _connection) throws Exception {
    _connection.getClass();
    ul4 _stmt = _connection.K(sql);
    try {
      int _result;
      if (_stmt.J()) {
        // The count is narrowed from long to int. A total above Integer.MAX_VALUE would wrap.
        _result = (int) _stmt.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List runScansReadyForSync(final String sql, final ll4 _connection) throws Exception {
    _connection.getClass();
    ul4 _stmt = _connection.K(sql);
    try {
      int _columnIndexOfId = fn6.b(_stmt, "id");
      int _columnIndexOfImagePath = fn6.b(_stmt, "imagePath");
      int _columnIndexOfWarpedPath = fn6.b(_stmt, "warpedPath");
      int _columnIndexOfDebugPath = fn6.b(_stmt, "debugPath");
      int _columnIndexOfTimestamp = fn6.b(_stmt, "timestamp");
      int _columnIndexOfStudentName = fn6.b(_stmt, "studentName");
      int _columnIndexOfStudentRoll = fn6.b(_stmt, "studentRoll");
      int _columnIndexOfMatchConfidence = fn6.b(_stmt, "matchConfidence");
      int _columnIndexOfAnswersJson = fn6.b(_stmt, "answersJson");
      int _columnIndexOfOverallConfidence = fn6.b(_stmt, "overallConfidence");
      int _columnIndexOfNeedsReview = fn6.b(_stmt, "needsReview");
      int _columnIndexOfReviewReason = fn6.b(_stmt, "reviewReason");
      int _columnIndexOfIsReviewed = fn6.b(_stmt, "isReviewed");
      int _columnIndexOfReviewDurationMs = fn6.b(_stmt, "reviewDurationMs");
      int _columnIndexOfIsSynced = fn6.b(_stmt, "isSynced");
      List _result = new ArrayList();
      while (_stmt.J()) {
        ScanEntity _item = new ScanEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfImagePath), _stmt.isNull(_columnIndexOfWarpedPath) ? null : _stmt.getText(_columnIndexOfWarpedPath), _stmt.isNull(_columnIndexOfDebugPath) ? null : _stmt.getText(_columnIndexOfDebugPath), _stmt.getLong(_columnIndexOfTimestamp), _stmt.isNull(_columnIndexOfStudentName) ? null : _stmt.getText(_columnIndexOfStudentName), _stmt.isNull(_columnIndexOfStudentRoll) ? null : _stmt.getText(_columnIndexOfStudentRoll), _stmt.getDouble(_columnIndexOfMatchConfidence), _stmt.isNull(_columnIndexOfAnswersJson) ? null : _stmt.getText(_columnIndexOfAnswersJson), _stmt.getDouble(_columnIndexOfOverallConfidence), ((int) _stmt.getLong(_columnIndexOfNeedsReview)) != 0, _stmt.isNull(_columnIndexOfReviewReason) ? null : _stmt.getText(_columnIndexOfReviewReason), ((int) _stmt.getLong(_columnIndexOfIsReviewed)) != 0, _stmt.getLong(_columnIndexOfReviewDurationMs), ((int) _stmt.getLong(_columnIndexOfIsSynced)) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List runUnsyncedScans(final String sql, final ll4 _connection) throws Exception {
    _connection.getClass();
    ul4 _stmt = _connection.K(sql);
    try {
      int _columnIndexOfId = fn6.b(_stmt, "id");
      int _columnIndexOfImagePath = fn6.b(_stmt, "imagePath");
      int _columnIndexOfWarpedPath = fn6.b(_stmt, "warpedPath");
      int _columnIndexOfDebugPath = fn6.b(_stmt, "debugPath");
      int _columnIndexOfTimestamp = fn6.b(_stmt, "timestamp");
      int _columnIndexOfStudentName = fn6.b(_stmt, "studentName");
      int _columnIndexOfStudentRoll = fn6.b(_stmt, "studentRoll");
      int _columnIndexOfMatchConfidence = fn6.b(_stmt, "matchConfidence");
      int _columnIndexOfAnswersJson = fn6.b(_stmt, "answersJson");
      int _columnIndexOfOverallConfidence = fn6.b(_stmt, "overallConfidence");
      int _columnIndexOfNeedsReview = fn6.b(_stmt, "needsReview");
      int _columnIndexOfReviewReason = fn6.b(_stmt, "reviewReason");
      int _columnIndexOfIsReviewed = fn6.b(_stmt, "isReviewed");
      int _columnIndexOfReviewDurationMs = fn6.b(_stmt, "reviewDurationMs");
      int _columnIndexOfIsSynced = fn6.b(_stmt, "isSynced");
      List _result = new ArrayList();
      while (_stmt.J()) {
        ScanEntity _item = new ScanEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfImagePath), _stmt.isNull(_columnIndexOfWarpedPath) ? null : _stmt.getText(_columnIndexOfWarpedPath), _stmt.isNull(_columnIndexOfDebugPath) ? null : _stmt.getText(_columnIndexOfDebugPath), _stmt.getLong(_columnIndexOfTimestamp), _stmt.isNull(_columnIndexOfStudentName) ? null : _stmt.getText(_columnIndexOfStudentName), _stmt.isNull(_columnIndexOfStudentRoll) ? null : _stmt.getText(_columnIndexOfStudentRoll), _stmt.getDouble(_columnIndexOfMatchConfidence), _stmt.isNull(_columnIndexOfAnswersJson) ? null : _stmt.getText(_columnIndexOfAnswersJson), _stmt.getDouble(_columnIndexOfOverallConfidence), ((int) _stmt.getLong(_columnIndexOfNeedsReview)) != 0, _stmt.isNull(_columnIndexOfReviewReason) ? null : _stmt.getText(_columnIndexOfReviewReason), ((int) _stmt.getLong(_columnIndexOfIsReviewed)) != 0, _stmt.getLong(_columnIndexOfReviewDurationMs), ((int) _stmt.getLong(_columnIndexOfIsSynced)) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static boolean runIsImageProcessed(final String sql, final String imagePath, final ll4 _connection)
      throws Exception {
    _connection.getClass();
    ul4 _stmt = _connection.K(sql);
    try {
      // The path is compared for exact equality, so two spellings of the same file count as
      // different images.
      _stmt.N(1, imagePath);
      boolean _result;
      if (_stmt.J()) {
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

  private static hn5 runUpdateReviewedScan(final String sql, final String answersJson, final String studentName,
      final String studentRoll, final long reviewDurationMs, final long id, final ll4 _connection) {
    try {
      _connection.getClass();
      ul4 _stmt = _connection.K(sql);
      try {
        // The placeholder order is answersJson, studentName, studentRoll, reviewDurationMs, id.
        // Name and roll may be null and take the separate null call.
        _stmt.N(1, answersJson);
        if (studentName == null) {
          _stmt.c(2);
        } else {
          _stmt.N(2, studentName);
        }
        if (studentRoll == null) {
          _stmt.c(3);
        } else {
          _stmt.N(3, studentRoll);
        }
        _stmt.a(4, reviewDurationMs);
        _stmt.a(5, id);
        _stmt.J();
      } finally {
        _stmt.close();
      }
      return hn5.a;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static hn5 runMarkAsSynced(final String sql, final long id, final ll4 _connection) throws Exception {
    _connection.getClass();
    ul4 _stmt = _connection.K(sql);
    try {
      _stmt.a(1, id);
      // The statement is executed once for its side effect. No rows are read back.
      _stmt.J();
    } finally {
      _stmt.close();
    }
    return hn5.a;
  }

  private static hn5 runClearAllScans(final String sql, final ll4 _connection) throws Exception {
    _connection.getClass();
    ul4 _stmt = _connection.K(sql);
    try {
      _stmt.J();
    } finally {
      _stmt.close();
    }
    return hn5.a;
  }

  private static int runTotalScanCount(final String sql, final ll4 _connection) throws Exception {
    _connection.getClass();
    ul4 _stmt = _connection.K(sql);
    try {
      int _result;
      if (_stmt.J()) {
        // The count is narrowed to int, the same as in the auto-approved count.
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
    throw (T) thrown;
  }

  public static final class Companion {
    private Companion() {
    }

    public final List<b03> getRequiredConverters() {
      return o02.a;
    }
  }
}
