// Test stand-in for the camera DEVICE (CameraX's camera-testing fakes are not served, and Robolectric's
// camera2 shadows cannot start CameraX). It enters through CameraX's own extension point: a CameraXConfig
// whose CameraFactory gives one back camera, handed by the test to ProcessCameraProvider.configureInstance
// (the app keeps CameraX's default camera2 config). The app's CameraX code (ProcessCameraProvider, Preview,
// ImageCapture with its capture pipeline and its MediaStore save, which Robolectric's own media provider
// takes) runs for real; a still capture hands back the image file given to the stand-in, as JPEG.
package com.talteto.jamiasneetscanpro

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.Image
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import javax.imageio.ImageIO

/** One back camera, id "0", whose still captures are [frame]. */
class StandInCamera(frame: File) : CameraInternal {
    /**
     * The frame re-encoded as JPEG. It serves as the single plane of every image that a capture
     * delivers.
     */
    private val jpeg: ByteArray
    /**
     * The frame's pixel size. It is the only resolution offered, the default crop and the sensor
     * rectangle.
     */
    private val size: Size

    init {
        // ImageIO.read returns null when no reader accepts the file, and the next line then fails
        // on picture.width.
        val picture = ImageIO.read(frame)
        // The picture is redrawn onto an RGB image without alpha, since ImageIO's JPEG writer
        // takes no alpha channel.
        val rgb = BufferedImage(picture.width, picture.height, BufferedImage.TYPE_INT_RGB)
        rgb.createGraphics().apply { drawImage(picture, 0, 0, null); dispose() }
        jpeg = ByteArrayOutputStream().also { ImageIO.write(rgb, "jpg", it) }.toByteArray()
        size = Size(picture.width, picture.height)
    }

    /** The config the test hands to ProcessCameraProvider.configureInstance. */
    fun config(): CameraXConfig = CameraXConfig.Builder()
        .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory() }
        .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager() }
        .setUseCaseConfigFactoryProvider { ConfigFactory() }
        .build()

    /** The reader the capture pipeline made; a capture request puts the frame into it. */
    private var captureReader: FrameReader? = null
    /**
     * Starts as CLOSED. open and close only post new states here, and nothing else changes when
     * they run.
     */
    private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }

    override fun open() = state.postValue(CameraInternal.State.OPEN)
    override fun close() = state.postValue(CameraInternal.State.CLOSED)
    /**
     * There is nothing to free, so the future is already complete.
     */
    override fun release() = Futures.immediateFuture<Void>(null)
    override fun getCameraState() = state
    // As the camera2 camera does: the attached use cases start their session and see the control.
    override fun attachUseCases(useCases: Collection<UseCase>) = useCases.forEach { it.onSessionStart(); it.onCameraControlReady() }
    /**
     * Detaching only stops each use case's session.
     */
    override fun detachUseCases(useCases: Collection<UseCase>) = useCases.forEach { it.onSessionStop() }
    override fun getCameraControlInternal(): CameraControlInternal = control
    override fun getCameraInfoInternal(): CameraInfoInternal = info
    /**
     * Activity, update and reset notices are accepted and ignored.
     */
    override fun onUseCaseActive(useCase: UseCase) {}
    override fun onUseCaseInactive(useCase: UseCase) {}
    override fun onUseCaseUpdated(useCase: UseCase) {}
    override fun onUseCaseReset(useCase: UseCase) {}

    /**
     * Every control call except the two overridden below goes to CameraX's empty default control.
     */
    private val control = object : CameraControlInternal by CameraControlInternal.DEFAULT_EMPTY_INSTANCE {
        // Each capture config in the request delivers the frame to the capture reader once and
        // yields a null entry. The returned future is already complete. Until ImageCapture has
        // made its reader, captureReader is null and nothing is delivered.
        override fun submitStillCaptureRequests(captureConfigs: List<CaptureConfig>, captureMode: Int, flashType: Int) =
            Futures.immediateFuture(captureConfigs.map { captureReader?.deliver(); null as Void? })
        // An empty interop bundle adds no camera-specific options.
        override fun getInteropConfig(): Config = OptionsBundle.emptyBundle()
    }

    /**
     * Fixed answers for one back camera with no flash, no torch and no exposure compensation.
     */
    private val info = object : CameraInfoInternal {
        override fun getCameraId() = "0"
        override fun getLensFacing() = CameraSelector.LENS_FACING_BACK
        override fun getCameraSelector() = CameraSelector.DEFAULT_BACK_CAMERA
        override fun getSensorRotationDegrees() = 0
        // The sensor reports 0 degrees both on its own and relative to any given rotation.
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun hasFlashUnit() = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(TorchState.OFF)
        // A zoom LiveData with no value set.
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData()
        override fun getExposureState(): ExposureState = NoExposure
        // The reported CameraState is always OPEN, separate from the internal state that open and
        // close post.
        override fun getCameraState(): LiveData<CameraState> = MutableLiveData(CameraState.create(CameraState.Type.OPEN))
        override fun getImplementationType() = "stand-in"
        override fun getCameraCharacteristics(): Any = Unit
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider() = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        // JPEG, PRIVATE and YUV_420_888 are offered. Every format gets the frame size as its only
        // resolution, so each use case's candidate list holds just that size.
        override fun getSupportedOutputFormats() = setOf(ImageFormat.JPEG, ImageFormat.PRIVATE, ImageFormat.YUV_420_888)
        override fun getSupportedResolutions(format: Int) = listOf(size)
        override fun getSupportedHighResolutions(format: Int) = emptyList<Size>()
        override fun getSupportedDynamicRanges() = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges() = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size) = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedResolutions() = emptyList<Size>()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>) = emptyList<Size>()
        // The sensor area equals the frame, so a full-sensor crop is the whole captured image.
        override fun getSensorRect() = Rect(0, 0, size.width, size.height)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
    }

    /**
     * Exposure compensation is fixed at index 0, with a zero step and the range 0 to 0.
     */
    private object NoExposure : ExposureState {
        override fun getExposureCompensationIndex() = 0
        override fun getExposureCompensationRange() = Range(0, 0)
        override fun getExposureCompensationStep() = Rational.ZERO
        override fun isExposureCompensationSupported() = false
    }

    /**
     * Whatever id is asked for, the factory returns this same camera. Only "0" is listed as
     * available and present.
     */
    private inner class Factory : CameraFactory {
        override fun getCamera(cameraId: String): CameraInternal = this@StandInCamera
        override fun getAvailableCameraIds() = setOf("0")
        override fun getCameraCoordinator(): CameraCoordinator = NoConcurrentCameras
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource() = ConstantObservable.withValue(listOf(CameraIdentifier.create("0")))
        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
    }

    /**
     * Single-camera mode only: there are no concurrent pairs, and listeners and updates are not
     * kept.
     */
    private object NoConcurrentCameras : CameraCoordinator {
        override fun getConcurrentCameraSelectors() = emptyList<List<CameraSelector>>()
        override fun getActiveConcurrentCameraInfos() = emptyList<CameraInfo>()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) {}
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode() = CameraCoordinator.CAMERA_OPERATING_MODE_SINGLE
        override fun setCameraOperatingMode(cameraOperatingMode: Int) {}
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun shutdown() {}
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /** Every use case gets the first of its candidate sizes. */
    private class SurfaceManager : CameraDeviceSurfaceManager {
        /**
         * Every format maps to a PREVIEW-class surface config, so the size argument never changes
         * the result.
         */
        override fun transformSurfaceConfig(cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: StreamUseCase) =
            SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW)
        /**
         * Each new use case gets a stream spec at the first size in its list, which is the frame
         * size given getSupportedResolutions. An empty list would throw from first(). Existing
         * surfaces and the stabilisation and frame-rate flags are not consulted.
         */
        override fun getSuggestedStreamSpecs(
            cameraMode: Int, cameraId: String, existingSurfaces: List<AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean, hasVideoCapture: Boolean, isFeatureComboInvocation: Boolean, findMaxSupportedFrameRate: Boolean,
        ) = SurfaceStreamSpecQueryResult(
            newUseCaseConfigsSupportedSizeMap.mapValues { StreamSpec.builder(it.value.first()).build() }, emptyMap(), Int.MAX_VALUE)
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /** The camera's part of each use case's config; the still capture reads through [FrameReader]. */
    private inner class ConfigFactory : UseCaseConfigFactory {
        /**
         * Both unpackers do nothing, so no session or capture options are turned into camera
         * requests.
         */
        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int) = MutableOptionsBundle.create().apply {
            insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            // Only image capture gets a reader provider. ImageCapture builds its reader through
            // it, and the new FrameReader replaces any earlier one in captureReader for the next
            // capture request.
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) {
                insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                    ImageReaderProxyProvider { width, height, format, queueDepth, _ -> FrameReader(width, height, format, queueDepth).also { captureReader = it } })
            }
        }
    }

    /** The still-capture surface: [deliver] makes the frame the next image and tells the listener. */
    private inner class FrameReader(private val width: Int, private val height: Int, private val format: Int, private val maxImages: Int) : ImageReaderProxy {
        /**
         * A Surface over a SurfaceTexture is given to the pipeline, though nothing here draws into
         * it. close releases it.
         */
        private val surface = Surface(SurfaceTexture(false))
        /**
         * Holds at most one image, so a second deliver before acquisition replaces the first.
         */
        private var image: ImageProxy? = null
        /**
         * The listener is always run on the executor it was registered with.
         */
        private var listener: Pair<ImageReaderProxy.OnImageAvailableListener, Executor>? = null

        fun deliver() {
            // Each delivered image is timestamped with System.nanoTime at the moment of delivery.
            image = FrameImage(System.nanoTime())
            listener?.let { (l, executor) -> executor.execute { l.onImageAvailable(this) } }
        }

        /**
         * Hands over the held image and clears it, so a second acquire returns null until the next
         * deliver. The latest and the next image are the same.
         */
        override fun acquireLatestImage() = image.also { image = null }
        override fun acquireNextImage() = acquireLatestImage()
        /**
         * Closing releases the surface, and a held image is left as it is.
         */
        override fun close() = surface.release()
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getImageFormat() = format
        override fun getMaxImages() = maxImages
        override fun getSurface() = surface
        /**
         * A new listener replaces the earlier one.
         */
        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) { this.listener = listener to executor }
        override fun clearOnImageAvailableListener() { listener = null }
    }

    /** The frame as one JPEG plane. */
    private inner class FrameImage(timestamp: Long) : ImageProxy {
        /**
         * The crop starts as the full frame, and setCropRect(null) resets it to that.
         */
        private var crop = Rect(0, 0, size.width, size.height)
        /**
         * Image info with no tags, rotation 0 and an identity transform matrix.
         */
        private val info: ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), timestamp, 0, Matrix(), 0)
        private val plane = object : ImageProxy.PlaneProxy {
            // Each image wraps the shared JPEG array in its own ByteBuffer, so every image reads
            // from position 0.
            private val buffer = ByteBuffer.wrap(jpeg)
            // Both strides are 0, since a JPEG plane is compressed bytes with no rows or pixels to
            // step over.
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer() = buffer
        }

        /**
         * Closing does nothing, because the bytes are shared by every capture.
         */
        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, size.width, size.height) }
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = size.height
        override fun getWidth() = size.width
        override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(plane)
        override fun getImageInfo() = info
        /**
         * No android.media.Image backs this proxy.
         */
        override fun getImage(): Image? = null
    }
}
