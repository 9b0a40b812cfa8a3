package com.talteto.jamiasneetscanpro.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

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
                    // No migrations are required. On a schema version change, every table is
                    // dropped and recreated, and the stored scans, configs and keys are lost.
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
