package unnamed

import androidx.camera.camera2.pipe.FrameNumber
import androidx.camera.camera2.pipe.RequestFailure
import kotlin.reflect.KClass

/**
 * camera2-pipe's RequestFailure in a form Java can implement (CaptureFailureResult is its
 * AndroidCaptureFailure): Java cannot declare the mangled frameNumber getter (FrameNumber is a
 * value class), nor the generic unwrapAs, so they hand on to frameNumberValue, get and
 * wasImageCaptured().
 */
interface JavaRequestFailure : RequestFailure {
    val frameNumberValue: Long

    fun wasImageCaptured(): Boolean

    /** The wrapped object of the given class, or null. */
    fun get(captureKey: KClass<*>): Any?

    override val frameNumber: FrameNumber
        get() = FrameNumber(frameNumberValue)

    override val wasImageCaptured: Boolean
        get() = wasImageCaptured()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> unwrapAs(type: KClass<T>): T? = get(type) as T?
}

/**
 * The dynamic range profiles of a camera (DynamicRangeQuery is the API 33 one): camera-camera2
 * keeps its DynamicRangeProfilesCompatImpl package-private, camera2-pipe-integration's is not
 * served.
 */
interface DynamicRangeSource {
    fun getSupportedDynamicRanges(): Set<*>

    fun getCompatibleDynamicRanges(dynamicRange: androidx.camera.core.DynamicRange): Set<*>?

    fun getProfiles(): android.hardware.camera2.params.DynamicRangeProfiles
}
