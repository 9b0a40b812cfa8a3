package com.talteto.jamiasneetscanpro

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The part of a device's process start that Robolectric leaves out: it creates the manifest's
 * androidx.startup provider, which runs the initializers that the merged manifest names (WorkManager's among them).
 */
fun startInitializationProvider() {
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.talteto.jamiasneetscanpro.androidx-startup")
}

/**
 * The app's start here: starts the androidx.startup provider, then launches MainActivity under
 * Robolectric and writes what it shows to target/screen.png (or the file named by -Dscreenshot).
 * Not a test; run it with
 * `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        startInitializationProvider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshot", "target/screen.png"))
        out.absoluteFile.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }
}
