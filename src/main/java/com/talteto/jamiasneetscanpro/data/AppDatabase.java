package com.talteto.jamiasneetscanpro.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The application context is used, so the database does not hold on to the calling
         * activity.
         */
        public final AppDatabase getDatabase(Context context) {
            context.getClass();
            AppDatabase instance = AppDatabase.INSTANCE;
            // The fast path reads the volatile INSTANCE without locking.
            if (instance == null) {
                synchronized (this) {
                    // Another thread may have built it while this one waited for the lock.
                    if (AppDatabase.INSTANCE != null) {
                        return AppDatabase.INSTANCE;
                    }
                    Context appContext = context.getApplicationContext();
                    appContext.getClass();
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(
                            appContext,
                            AppDatabase.class,
                            "scan_database"
                    );
                    // Version 2 moves to 3 by MIGRATION_2_3. On a schema version change with no
                    // migration, every table is dropped and recreated, and the stored scans,
                    // configs and keys are lost.
                    builder.addMigrations(MIGRATION_2_3);
                    builder.fallbackToDestructiveMigration(true);
                    instance = (AppDatabase) builder.build();
                    AppDatabase.INSTANCE = instance;
                }
            }
            return instance;
        }
    }

    /**
     * Volatile, so a database built on one thread is seen fully built by others.
     */
    private static volatile AppDatabase INSTANCE;
    /**
     * Version 3 gives answer_keys its foreign key to test_configs, so a test's key goes with it,
     * and its testConfigId index. Keys whose test no longer exists are dropped on the way.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE `answer_keys_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `testConfigId` INTEGER NOT NULL, `questionNumber` INTEGER NOT NULL, `correctOption` TEXT NOT NULL, FOREIGN KEY(`testConfigId`) REFERENCES `test_configs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            db.execSQL("INSERT INTO `answer_keys_new` SELECT * FROM `answer_keys` WHERE `testConfigId` IN (SELECT `id` FROM `test_configs`)");
            db.execSQL("DROP TABLE `answer_keys`");
            db.execSQL("ALTER TABLE `answer_keys_new` RENAME TO `answer_keys`");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_answer_keys_testConfigId` ON `answer_keys` (`testConfigId`)");
        }
    };
    public static final int $stable = 8;
    /**
     * The one database, for Kotlin callers (`AppDatabase.getDatabase(context)`); Java may also call
     * it through Companion.
     */
    public static AppDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public abstract ScanDao scanDao();
    public abstract TestDao testDao();
}
