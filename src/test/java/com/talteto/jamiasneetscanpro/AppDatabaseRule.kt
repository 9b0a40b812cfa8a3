package com.talteto.jamiasneetscanpro

import com.talteto.jamiasneetscanpro.data.AppDatabase
import org.junit.rules.ExternalResource

/**
 * Test helper: AppDatabase keeps one database per process, and the Robolectric sandbox outlives a
 * test, so after each test this closes that database and forgets it; the next test gets a new one
 * in its own app folder.
 */
class AppDatabaseRule : ExternalResource() {
    override fun after() = reset()

    /** Closes and forgets the app's database, so the next getDatabase opens the file again. */
    fun reset() {
        val field = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }
}
