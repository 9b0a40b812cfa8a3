/*
 * Implements AppDatabase for Room at schema version 3. The open delegate creates, drops, opens and
 * validates the three tables, and Room drives it. On a new file it runs createAllTables. On a
 * version change it runs onPreMigrate, then the migrations, then schema validation and
 * onPostMigrate, and on every open it runs onOpen. Each DAO is built lazily and shared for the
 * life of the database. The invalidation tracker watches the same three tables.
 */
package com.talteto.jamiasneetscanpro.data;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegate.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KClass;

import unnamed.DaoFactory;
import unnamed.KClassHelper;
import unnamed.MigrationHelper;
import unnamed.Sqlite;
import unnamed.TableInfoReader;

/**
 * Concrete Room database at schema version 3 with three tables: scans, test_configs and
 * answer_keys.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * LazyKt.lazy computes its value once on the first getValue and then returns that instance, so
     * every caller of scanDao() or testDao() shares one DAO.
     */
    private final Lazy _scanDao = LazyKt.lazy(new DaoFactory(this, 0));
    private final Lazy _testDao = LazyKt.lazy(new DaoFactory(this, 1));
    public static final int $stable = 8;

    private static final ScanDao_Impl _scanDao$lambda$0(AppDatabase_Impl appDatabase_Impl) {
        return new ScanDao_Impl(appDatabase_Impl);
    }

    private static final TestDao_Impl _testDao$lambda$1(AppDatabase_Impl appDatabase_Impl) {
        return new TestDao_Impl(appDatabase_Impl);
    }

    /**
     * These static entry points build a new DAO around the given database on each call; the shared
     * instance comes only from the Lazy fields.
     */
    public static ScanDao_Impl createScanDao(AppDatabase_Impl appDatabase_Impl) {
        return _scanDao$lambda$0(appDatabase_Impl);
    }

    public static TestDao_Impl createTestDao(AppDatabase_Impl appDatabase_Impl) {
        return _testDao$lambda$1(appDatabase_Impl);
    }

    @Override
    public void clearAllTables() {
        // true tells Room that the schema has foreign keys, since answer_keys references
        // test_configs, when it deletes rows from all three tables.
        super.performClear(true, "scans", "test_configs", "answer_keys");
    }

    @Override
    public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> map) {
        map.getClass();
        return new ArrayList<>();
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Room compares the identity_hash stored in room_master_table with these hashes to detect
        // a schema that changed without a version bump. hash must equal the value createAllTables
        // inserts.
        final String hash = "3ddc83567c22bac64f301232efa9c6d9";
        final String legacyHash = "3aaa92f6523d81b01185652c79a33bda";

        // 3 is the schema version. Raising it with no migration triggers the destructive rebuild
        // set in AppDatabase.
        return new RoomOpenDelegate(3, hash, legacyHash) {
            @Override
            public void createAllTables(SQLiteConnection db) {
                db.getClass();
                Sqlite.execSQL("CREATE TABLE IF NOT EXISTS `scans` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagePath` TEXT NOT NULL, `warpedPath` TEXT, `debugPath` TEXT, `timestamp` INTEGER NOT NULL, `studentName` TEXT, `studentRoll` TEXT, `matchConfidence` REAL NOT NULL, `answersJson` TEXT, `overallConfidence` REAL NOT NULL, `needsReview` INTEGER NOT NULL, `reviewReason` TEXT, `isReviewed` INTEGER NOT NULL, `reviewDurationMs` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL)",
                        db);
                Sqlite.execSQL("CREATE TABLE IF NOT EXISTS `test_configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `testName` TEXT NOT NULL, `date` INTEGER NOT NULL, `scoringType` TEXT NOT NULL, `subjectRanges` TEXT NOT NULL, `isActive` INTEGER NOT NULL)",
                        db);
                // The columns, foreign key and index must match those MIGRATION_2_3 creates, or a
                // migrated file fails validation.
                Sqlite.execSQL("CREATE TABLE IF NOT EXISTS `answer_keys` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `testConfigId` INTEGER NOT NULL, `questionNumber` INTEGER NOT NULL, `correctOption` TEXT NOT NULL, FOREIGN KEY(`testConfigId`) REFERENCES `test_configs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        db);
                Sqlite.execSQL("CREATE INDEX IF NOT EXISTS `index_answer_keys_testConfigId` ON `answer_keys` (`testConfigId`)", db);
                Sqlite.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", db);
                // The single row with id 42 holds the identity hash that later opens compare
                // against.
                Sqlite.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ddc83567c22bac64f301232efa9c6d9')",
                        db);
            }

            @Override
            public void dropAllTables(SQLiteConnection db) {
                db.getClass();
                Sqlite.execSQL("DROP TABLE IF EXISTS `scans`", db);
                Sqlite.execSQL("DROP TABLE IF EXISTS `test_configs`", db);
                Sqlite.execSQL("DROP TABLE IF EXISTS `answer_keys`", db);
            }

            @Override
            public void onCreate(SQLiteConnection db) {
                db.getClass();
            }

            @Override
            public void onOpen(SQLiteConnection db) {
                db.getClass();
                // Foreign keys are off by default in SQLite; the answer keys' cascade needs them.
                Sqlite.execSQL("PRAGMA foreign_keys = ON", db);
                // Ties the invalidation tracker to this connection so that observers of the three
                // tables get change notices.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            }

            @Override
            public void onPostMigrate(SQLiteConnection db) {
                db.getClass();
            }

            @Override
            public void onPreMigrate(SQLiteConnection db) {
                db.getClass();
                // Runs before any migration step.
                MigrationHelper.prepareForMigration(db);
            }

            @Override
            public ValidationResult onValidateSchema(SQLiteConnection db) {
                db.getClass();
                Map scansColumns = new LinkedHashMap<>();
                // The Column arguments are name, type, not-null flag, primary key position,
                // default value and origin. Only id has position 1, and 0 means the column is not
                // part of the key.
                scansColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                scansColumns.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, 1));
                // false marks the column nullable, matching its DDL, which has no NOT NULL.
                scansColumns.put("warpedPath", new TableInfo.Column("warpedPath", "TEXT", false, 0, null, 1));
                scansColumns.put("debugPath", new TableInfo.Column("debugPath", "TEXT", false, 0, null, 1));
                scansColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                scansColumns.put("studentName", new TableInfo.Column("studentName", "TEXT", false, 0, null, 1));
                scansColumns.put("studentRoll", new TableInfo.Column("studentRoll", "TEXT", false, 0, null, 1));
                scansColumns.put("matchConfidence", new TableInfo.Column("matchConfidence", "REAL", true, 0, null, 1));
                scansColumns.put("answersJson", new TableInfo.Column("answersJson", "TEXT", false, 0, null, 1));
                scansColumns.put("overallConfidence", new TableInfo.Column("overallConfidence", "REAL", true, 0, null, 1));
                scansColumns.put("needsReview", new TableInfo.Column("needsReview", "INTEGER", true, 0, null, 1));
                scansColumns.put("reviewReason", new TableInfo.Column("reviewReason", "TEXT", false, 0, null, 1));
                scansColumns.put("isReviewed", new TableInfo.Column("isReviewed", "INTEGER", true, 0, null, 1));
                scansColumns.put("reviewDurationMs", new TableInfo.Column("reviewDurationMs", "INTEGER", true, 0, null, 1));
                scansColumns.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, 1));
                // scans has no foreign keys or indices, so an extra index or key found in the file
                // would fail validation.
                LinkedHashSet scansForeignKeys = new LinkedHashSet<>();
                LinkedHashSet scansIndices = new LinkedHashSet<>();
                TableInfo scansExpected = new TableInfo("scans", scansColumns, scansForeignKeys, scansIndices);
                TableInfo scansFound = TableInfoReader.read("scans", db);
                if (!scansExpected.equals(scansFound)) {
                    return new ValidationResult(false, "scans(com.talteto.jamiasneetscanpro.data.ScanEntity).\n Expected:\n" + scansExpected
                            + "\n Found:\n" + scansFound);
                }
                Map testConfigColumns = new LinkedHashMap<>();
                testConfigColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                testConfigColumns.put("testName", new TableInfo.Column("testName", "TEXT", true, 0, null, 1));
                testConfigColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                testConfigColumns.put("scoringType", new TableInfo.Column("scoringType", "TEXT", true, 0, null, 1));
                testConfigColumns.put("subjectRanges", new TableInfo.Column("subjectRanges", "TEXT", true, 0, null, 1));
                testConfigColumns.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                LinkedHashSet testConfigForeignKeys = new LinkedHashSet<>();
                LinkedHashSet testConfigIndices = new LinkedHashSet<>();
                TableInfo testConfigExpected = new TableInfo("test_configs", testConfigColumns, testConfigForeignKeys, testConfigIndices);
                TableInfo testConfigFound = TableInfoReader.read("test_configs", db);
                if (!testConfigExpected.equals(testConfigFound)) {
                    return new ValidationResult(false, "test_configs(com.talteto.jamiasneetscanpro.data.TestConfig).\n Expected:\n" + testConfigExpected
                            + "\n Found:\n" + testConfigFound);
                }
                Map answerKeyColumns = new LinkedHashMap<>();
                answerKeyColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                answerKeyColumns.put("testConfigId", new TableInfo.Column("testConfigId", "INTEGER", true, 0, null, 1));
                answerKeyColumns.put("questionNumber", new TableInfo.Column("questionNumber", "INTEGER", true, 0, null, 1));
                answerKeyColumns.put("correctOption", new TableInfo.Column("correctOption", "TEXT", true, 0, null, 1));
                LinkedHashSet answerKeyForeignKeys = new LinkedHashSet<>();
                // The arguments are the referenced table, on-delete CASCADE, on-update NO ACTION,
                // the local column and the referenced column, matching the DDL.
                answerKeyForeignKeys.add(new TableInfo.ForeignKey("test_configs", "CASCADE", "NO ACTION", Arrays.asList("testConfigId"), Arrays.asList("id")));
                LinkedHashSet answerKeyIndices = new LinkedHashSet<>();
                // The index is non-unique and ascending on testConfigId, as the CREATE INDEX
                // statement defines it.
                answerKeyIndices.add(new TableInfo.Index("index_answer_keys_testConfigId", false, Arrays.asList("testConfigId"), Arrays.asList("ASC")));
                TableInfo answerKeyExpected = new TableInfo("answer_keys", answerKeyColumns, answerKeyForeignKeys, answerKeyIndices);
                TableInfo answerKeyFound = TableInfoReader.read("answer_keys", db);
                if (!answerKeyExpected.equals(answerKeyFound)) {
                    return new ValidationResult(false, "answer_keys(com.talteto.jamiasneetscanpro.data.AnswerKeyItem).\n Expected:\n" + answerKeyExpected
                            + "\n Found:\n" + answerKeyFound);
                }
                // Reached only when all three tables match.
                return new ValidationResult(true, null);
            }
        };
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; only the three named tables are
        // tracked.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), new String[]{"scans", "test_configs", "answer_keys"});
    }

    @Override
    public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    @Override
    public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        // Each DAO's type converters come from its own companion and are keyed by the DAO
        // interface class.
        Map<KClass<?>, List<KClass<?>>> map = new LinkedHashMap<>();
        map.put(KClassHelper.kotlinClass(ScanDao.class), ScanDao_Impl.Companion.getRequiredConverters());
        map.put(KClassHelper.kotlinClass(TestDao.class), TestDao_Impl.Companion.getRequiredConverters());
        return map;
    }

    @Override
    public ScanDao scanDao() {
        return (ScanDao)this._scanDao.getValue();
    }

    @Override
    public TestDao testDao() {
        return (TestDao)this._testDao.getValue();
    }
}
