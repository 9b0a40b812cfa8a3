/*
 * Stores and reads test configurations and their answer keys in a Room database using hand-written
 * SQL statements. Writes go through two insert adapters built in the constructor. These bind
 * entity fields into INSERT OR REPLACE statements, storing the scoring enum as its name and the
 * subject range list as text through DataConverters. Reads step through prepared statements and
 * rebuild TestConfig or AnswerKeyItem objects with the reverse conversions. Every query shares one
 * RoomDatabase, and answer keys are tied to a config only by their testConfigId value.
 */
package com.talteto.jamiasneetscanpro.data;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;

import unnamed.Assertions;
import unnamed.CoroutinesRoom;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestDao_Impl implements TestDao {
  // Its getRequiredConverters reports that no converters need to be supplied from outside;
  // DataConverters is created directly in this class instead.
  public static final Companion Companion = new Companion();

  // Turns a TestConfig's subject range list into the text stored in the subjectRanges column, and
  // turns that text back into a list when rows are read.
  private final DataConverters __dataConverters = new DataConverters();

  private final RoomDatabase __db;

  private final EntityInsertAdapter<TestConfig> __insertAdapterOfTestConfig;

  private final EntityInsertAdapter<AnswerKeyItem> __insertAdapterOfAnswerKeyItem;

  // Both adapters are built once here and reused for every insert, so their SQL and bind order
  // must match the column lists in createQuery.
  public TestDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTestConfig = new EntityInsertAdapter<TestConfig>() {
      @Override
      public String createQuery() {
        // Binding an id of 0 makes nullif pass NULL instead, while any other id is written as
        // given. OR REPLACE then overwrites a row that clashes on a key rather than failing.
        return "INSERT OR REPLACE INTO `test_configs` (`id`,`testName`,`date`,`scoringType`,`subjectRanges`,`isActive`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final TestConfig entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getTestName());
        statement.bindLong(3, entity.getDate());
        statement.bindText(4, __ScoringType_enumToString(entity.getScoringType()));
        statement.bindText(5, __dataConverters.fromSubjectRangeList(entity.getSubjectRanges()));
        // SQLite has no boolean column type, so true is stored as 1 and false as 0; the readers
        // below turn any nonzero value back into true.
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    this.__insertAdapterOfAnswerKeyItem = new EntityInsertAdapter<AnswerKeyItem>() {
      @Override
      public String createQuery() {
        // As with configs, an item whose id is 0 is inserted with a NULL id.
        return "INSERT OR REPLACE INTO `answer_keys` (`id`,`testConfigId`,`questionNumber`,`correctOption`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement,
          final AnswerKeyItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTestConfigId());
        statement.bindLong(3, entity.getQuestionNumber());
        statement.bindText(4, entity.getCorrectOption());
      }
    };
  }

  @Override
  public Object insertTestConfig(final TestConfig config,
      final Continuation<? super Long> $completion) {
    // Writes pass false, true to execute, while the read-only queries below pass true, false. The
    // id returned by the adapter is handed back as the Long result.
    return CoroutinesRoom.execute($completion, __db, false, true, (_connection) -> {
      return __insertAdapterOfTestConfig.insertAndReturnId(_connection, config);
    });
  }

  @Override
  public Object insertAnswerKey(final List<AnswerKeyItem> items,
      final Continuation<? super Unit> $completion) {
    // The whole list goes through one insert call. Each item is bound and inserted in turn, and an
    // empty list writes nothing.
    final Object _result = CoroutinesRoom.execute($completion, __db, false, true, (_connection) -> {
      __insertAdapterOfAnswerKeyItem.insert(_connection, items);
      return Unit.INSTANCE;
    });
    // If execute suspended, the suspended marker must be passed back unchanged so the coroutine
    // can resume later; only a completed call returns Unit directly.
    if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Flow<List<TestConfig>> getAllTestConfigs() {
    final String _sql = "SELECT * FROM test_configs ORDER BY date DESC";
    // Listing test_configs as the observed table makes the Flow run the query again whenever that
    // table changes, giving newest-first lists by date.
    return FlowUtil.createFlow(__db, false, new String[]{"test_configs"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name rather than by position, so a missing column throws
        // instead of reading the wrong field.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfTestName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "testName");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _cursorIndexOfScoringType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scoringType");
        final int _cursorIndexOfSubjectRanges = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subjectRanges");
        final int _cursorIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
        final List<TestConfig> _result = new ArrayList<TestConfig>();
        while (_stmt.step()) {
          final TestConfig _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final String _tmpTestName;
          _tmpTestName = _stmt.getText(_cursorIndexOfTestName);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_cursorIndexOfDate);
          final ScoringType _tmpScoringType;
          _tmpScoringType = __ScoringType_stringToEnum(_stmt.getText(_cursorIndexOfScoringType));
          final List<SubjectRange> _tmpSubjectRanges;
          final String _tmp;
          _tmp = _stmt.getText(_cursorIndexOfSubjectRanges);
          _tmpSubjectRanges = __dataConverters.toSubjectRangeList(_tmp);
          final boolean _tmpIsActive;
          final int _tmp_1;
          // isActive is read as a long and narrowed to int before the zero test. For example, 0
          // gives false and 1 gives true.
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsActive));
          _tmpIsActive = _tmp_1 != 0;
          _item = new TestConfig(_tmpId,_tmpTestName,_tmpDate,_tmpScoringType,_tmpSubjectRanges,_tmpIsActive);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released even when a conversion or column
        // lookup throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getActiveTestConfig(final Continuation<? super TestConfig> $completion) {
    // The query has no ORDER BY. If several rows have isActive = 1, it returns one of them, and it
    // returns none when no row is active.
    final String _sql = "SELECT * FROM test_configs WHERE isActive = 1 LIMIT 1";
    return CoroutinesRoom.execute($completion, __db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfTestName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "testName");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _cursorIndexOfScoringType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scoringType");
        final int _cursorIndexOfSubjectRanges = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subjectRanges");
        final int _cursorIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
        final TestConfig _result;
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final String _tmpTestName;
          _tmpTestName = _stmt.getText(_cursorIndexOfTestName);
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_cursorIndexOfDate);
          final ScoringType _tmpScoringType;
          _tmpScoringType = __ScoringType_stringToEnum(_stmt.getText(_cursorIndexOfScoringType));
          final List<SubjectRange> _tmpSubjectRanges;
          final String _tmp;
          _tmp = _stmt.getText(_cursorIndexOfSubjectRanges);
          _tmpSubjectRanges = __dataConverters.toSubjectRangeList(_tmp);
          final boolean _tmpIsActive;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsActive));
          _tmpIsActive = _tmp_1 != 0;
          _result = new TestConfig(_tmpId,_tmpTestName,_tmpDate,_tmpScoringType,_tmpSubjectRanges,_tmpIsActive);
        } else {
          // No active test gives a null result, not an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getAnswerKeyForTest(final long testConfigId,
      final Continuation<? super List<AnswerKeyItem>> $completion) {
    // Sorting by questionNumber returns the key in question order. A config with no stored items
    // gives an empty list.
    final String _sql = "SELECT * FROM answer_keys WHERE testConfigId = ? ORDER BY questionNumber ASC";
    return CoroutinesRoom.execute($completion, __db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, testConfigId);
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfTestConfigId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "testConfigId");
        final int _cursorIndexOfQuestionNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "questionNumber");
        final int _cursorIndexOfCorrectOption = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "correctOption");
        final List<AnswerKeyItem> _result = new ArrayList<AnswerKeyItem>();
        while (_stmt.step()) {
          final AnswerKeyItem _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final long _tmpTestConfigId;
          _tmpTestConfigId = _stmt.getLong(_cursorIndexOfTestConfigId);
          final int _tmpQuestionNumber;
          _tmpQuestionNumber = (int) (_stmt.getLong(_cursorIndexOfQuestionNumber));
          final String _tmpCorrectOption;
          _tmpCorrectOption = _stmt.getText(_cursorIndexOfCorrectOption);
          _item = new AnswerKeyItem(_tmpId,_tmpTestConfigId,_tmpQuestionNumber,_tmpCorrectOption);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object testNameExists(final String testName,
      final Continuation<? super Boolean> $completion) {
    // EXISTS always yields exactly one row holding 0 or 1. The match on testName is exact, so
    // names differing only in case or spacing count as different.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM test_configs WHERE testName = ? LIMIT 1)";
    return CoroutinesRoom.execute($completion, __db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, testName);
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          // This branch covers a step that returns no row; the answer is then false.
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object deleteAnswerKeyForTest(final long testConfigId,
      final Continuation<? super Unit> $completion) {
    // Removes every answer key row for the given config. An id with no rows simply deletes
    // nothing.
    final String _sql = "DELETE FROM answer_keys WHERE testConfigId = ?";
    final Object _result = CoroutinesRoom.execute($completion, __db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, testConfigId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    });
    if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object deactivateAllTests(final Continuation<? super Unit> $completion) {
    // Having no WHERE clause, this clears the flag on every config row at once.
    final String _sql = "UPDATE test_configs SET isActive = 0";
    final Object _result = CoroutinesRoom.execute($completion, __db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    });
    if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object markTestActive(final long testId, final Continuation<? super Unit> $completion) {
    // This sets only the given row. It does not clear other rows, so on its own it can leave more
    // than one config marked active.
    final String _sql = "UPDATE test_configs SET isActive = 1 WHERE id = ?";
    final Object _result = CoroutinesRoom.execute($completion, __db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, testId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    });
    if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object setActiveTest(final long testId, final Continuation<? super Unit> $completion) {
    final RoomDatabase _db = __db;
    // The database and a block built from this DAO and testId are passed to performInTransaction.
    // The result is then handled the same way as the other suspending writes.
    final Object _result = CoroutinesRoom.performInTransaction($completion,
        new TestDao_Impl$setActiveTest$2(this, testId, null), _db);
    if (_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _result;
    }
    return Unit.INSTANCE;
  }

  // Stores the enum by its constant name. Those names are exactly the strings that
  // __ScoringType_stringToEnum accepts, so the two must change together.
  private String __ScoringType_enumToString(final ScoringType _value) {
    switch (_value) {
      case NEET: return "NEET";
      case REGULAR: return "REGULAR";
      default:
        // Reached only for a value that matches neither listed constant.
        throw new NoWhenBranchMatchedException();
    }
  }

  // Intrinsics.areEqual compares with equals and also accepts null, which matches neither name and
  // falls through to the failure call.
  private ScoringType __ScoringType_stringToEnum(final String _value) {
    if (Intrinsics.areEqual(_value, "NEET")) {
      return ScoringType.NEET;
    }
    if (Intrinsics.areEqual(_value, "REGULAR")) {
      return ScoringType.REGULAR;
    }
    // For any other text, such as a lowercase "neet" or a null column, the unknown value is passed
    // to Assertions.fail in the message, and the method then returns null.
    Assertions.fail("Can't convert value to enum, unknown value: " + _value);
    return null;
  }

  // Holds no state and cannot be built outside this class; the single shared instance is the
  // static Companion field.
  public static final class Companion {
    private Companion() {
    }

    public final List<KClass<?>> getRequiredConverters() {
      return EmptyList.INSTANCE;
    }
  }
}
