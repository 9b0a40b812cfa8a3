package unnamed

import android.hardware.camera2.CameraCharacteristics
import android.util.Size
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CompletableFuture

// FocusMeteringController is camera2-pipe-integration's FocusMeteringControl, and that library is
// not served here (camera2-pipe itself is, but keeps these types in the integration layer). These
// are the smallest forms of the types its lines use.

/** A camera control that follows the camera it is attached to. */
interface CameraFeature {
    fun attachCamera(handle: CameraHandle?)
}

/** A control that is told the running use cases and can be reset. */
interface ResettableFeature {
    fun processResults(useCases: Set<*>)

    fun reset()
}

/** The attached camera: it cancels focus and metering and answers with a future. */
interface CameraHandle {
    fun requestCancel(): ListenableFuture<*>
}

/** The camera's identity and properties. */
class CameraInfoHolder(@JvmField val properties: CameraProperties)

/** The properties of a camera. */
interface CameraProperties

/** Camera properties read once from the camera's characteristics. */
class CachedCameraProperties(private val characteristics: CameraCharacteristics) : CameraProperties {
    fun get(key: CameraCharacteristics.Key<*>): Any? = characteristics.get(key)
}

/** The checks made on camera properties before they are read. */
object CameraPropertiesCompanion {
    @JvmStatic
    fun check(properties: CameraProperties) {
        require(properties is CachedCameraProperties) { "Unknown camera properties: $properties" }
    }
}

/** The shared state of the camera controls, updated under its lock. */
open class ControlState {
    @JvmField
    val lock = Any()

    open fun update() {}
}

/** The camera's thread, quirks and scheduler, which the control is built with. */
interface CameraThread

interface CameraQuirks

interface CameraScheduler

/** A running use case, and one that has a resolution. */
interface CameraUseCase

interface SizedUseCase : CameraUseCase {
    fun getResolution(): Size?
}

object AeModes {
    /** The mode of the camera2 value, or null when it is not one of them. */
    @JvmStatic
    fun fromValue(value: Int): AeMode? = AeMode.entries.firstOrNull { it.value == value }
}

/** The future a cancel answers through. */
class ResultCompleter : CompletableFuture<Any?>()

object Completers {
    /** Fails the completer with an OperationCanceled-style exception carrying the message. */
    @JvmStatic
    fun fail(completer: ResultCompleter, message: String) {
        completer.completeExceptionally(java.util.concurrent.CancellationException(message))
    }
}

object FutureLinks {
    /** Completes the completer as the future completes. */
    @JvmStatic
    fun propagate(future: ListenableFuture<*>, completer: ResultCompleter) {
        future.addListener({
            try {
                completer.complete(future.get())
            } catch (e: java.util.concurrent.ExecutionException) {
                completer.completeExceptionally(e.cause ?: e)
            } catch (e: Exception) {
                completer.completeExceptionally(e)
            }
        }, Runnable::run)
    }
}
