package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.os.Environment
import android.util.Log
import com.talteto.jamiasneetscanpro.vision.QuestionResult
import com.talteto.jamiasneetscanpro.vision.ManifestPoint
import com.talteto.jamiasneetscanpro.vision.OMRManifest
import com.talteto.jamiasneetscanpro.vision.QuestionBubbles
import com.talteto.jamiasneetscanpro.vision.StudentInfo
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.Writer
import java.nio.MappedByteBuffer
import java.util.ArrayList
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Rect
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.Tensor
import org.tensorflow.lite.support.common.FileUtil

/** The OMR grader: decodes a sheet photo, finds its anchors, warps it, reads name and roll, grades the bubbles. */
class OmrSheetProcessor {
    @JvmField var kind: Int = 0
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null
    @JvmField var extra: Any? = null
    @JvmField var primary: Any? = null

    constructor(ctx: Context) {
        kind = 6
        primary = ctx
        val classifier = BubbleClassifier()
        try {
            val buf: MappedByteBuffer = FileUtil.loadMappedFile(ctx, "bubble_classifier.tflite")
            val options = Interpreter.Options()
            val itp = Interpreter(buf, options)
            classifier.interpreter = itp

            Log.d("OMRClassifier", "Model loaded successfully")

            val inputTensor: Tensor = itp.getInputTensor(0)
            val outputTensor: Tensor = itp.getOutputTensor(0)
            Log.d("OMRClassifier", "Input Tensor: shape=${inputTensor.shape().contentToString()}, dataType=${inputTensor.dataType()}")
            Log.d("OMRClassifier", "Output Tensor: shape=${outputTensor.shape().contentToString()}, dataType=${outputTensor.dataType()}")

        } catch (e: Exception) {
            // A failed model load is only logged. The classifier keeps a null interpreter, and
            // grading then falls back to its fixed 0.05 cutoff.
            Log.e("OMRClassifier", "Error loading model", e)
        }
        this.secondary = classifier
        val serializerConfig = SerializerConfig()
        val policy = NamingPolicy.PRESET
        Objects.requireNonNull(policy)
        serializerConfig.namingPolicy = policy
        this.tertiary = ResultSerializer(serializerConfig)
        // ML Kit's init provider starts it on a device; where the manifest has no providers (the
        // Robolectric host) it is started here.
        MlKitContext.initializeIfNeeded(ctx)
        // ML Kit's Latin text recognizer, through its public API
        this.extra = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    }

    @Throws(IOException::class)
    fun gradeSheet(mat: Mat, sheetId: String): GradingResult {
        val classifier = this.secondary as BubbleClassifier
        val fullConfidence = 1.0
        val gray = Mat()
        Imgproc.cvtColor(mat, gray, 6)
        val binary = Mat()
        Imgproc.adaptiveThreshold(gray, binary, 255.0, 1, 1, 25, 10.0)
        val ctx = this.primary as Context
        val questions = ManifestStore.questionBubbles(ctx)
        ManifestStore.load(ctx)
        val manifest: OMRManifest? = ManifestStore.manifest
        val sampleRadius: Double? = if (manifest != null) manifest.sample_radius_px else null
        // The manifest radius is rounded, falling back to 16 when the manifest or its value is
        // missing or not positive. The crop side is 2.2 times the radius, so 16 gives a 35 pixel
        // crop.
        val radius: Int = if (sampleRadius != null && sampleRadius > 0.0) Math.rint(sampleRadius).toInt() else 16
        val cropSize = (radius * 2.2).toInt()
        val datasetDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            "JamiasNEETScanPro/dataset")
        val sheetDir = File(datasetDir, "sheets/" + sheetId)
        val cropsDir = File(sheetDir, "crops")
        cropsDir.mkdirs()
        val manifestFile = File(datasetDir, "manifest.csv")
        if (manifestFile.exists()) {
            val header: String? = BufferedReader(InputStreamReader(FileInputStream(manifestFile), Charsets.UTF_8), 8192)
                .use { it.readLine() }
            // An existing CSV with a different header is discarded
            if (header?.trim() != "sheet_id,question_no,option,crop_path,auto_label,fill_ratio,reviewed,label") {
                manifestFile.delete()
            }
        }
        // Opening the writer in append mode creates the file, so the header is written only when
        // the file is new, empty, or was just deleted for having a different header.
        val writer: Writer = FileWriter(manifestFile, true)
        if (!manifestFile.exists() || manifestFile.length() == 0L) {
            writer.append("sheet_id,question_no,option,crop_path,auto_label,fill_ratio,reviewed,label\n")
        }
        val results = ArrayList<QuestionResult>()
        // Share of dark pixels within the sampling circle around each bubble center
        val fillRatios: List<List<Double>> = questions.map { question: QuestionBubbles ->
            question.centers.map { point: Point ->
                val cx = point.x.toInt()
                val cy = point.y.toInt()
                var dark = 0
                var total = 0
                for (dx in -radius..radius) {
                    for (dy in -radius..radius) {
                        if (dy * dy + dx * dx <= radius * radius) {
                            val x = cx + dx
                            val y = cy + dy
                            if (x >= 0 && (x < binary.cols() && y >= 0 && y < binary.rows())) {
                                if (binary.get(y, x)[0] > 0.0) {
                                    dark++
                                }
                                total++
                            }
                        }
                    }
                }
                if (total > 0) dark.toDouble() / total else 0.0
            }
        }
        for (qi in 0 until questions.size) {
            val bubbles: QuestionBubbles = questions[qi]
            val ratios = fillRatios[qi]
            val labels = ArrayList<String>()
            val confidences = ArrayList<Double>()
            // Deviations are measured against the lightest bubble of the same question, so a scan
            // that is darker overall shifts every ratio equally and cancels out. min() throws
            // NoSuchElementException when a question has no centers.
            val baseline = ratios.min()
            val deviations = ratios.map { it - baseline }
            val optionCount = bubbles.centers.size
            for (oi in 0 until optionCount) {
                val point = bubbles.centers[oi]
                val option = when (oi) {
                    0 -> "A"
                    1 -> "B"
                    2 -> "C"
                    3 -> "D"
                    else -> "skipped"
                }
                val deviation = deviations[oi]
                val fillRatio = ratios[oi]
                val half = (cropSize / 2).toDouble()
                // Clamping keeps the whole crop inside the image. This needs the image to be at
                // least cropSize pixels in each dimension, otherwise coerceIn throws.
                val left = (point.x - half).toInt().coerceIn(0, mat.cols() - cropSize)
                val top = (point.y - half).toInt().coerceIn(0, mat.rows() - cropSize)
                val crop = mat.submat(Rect(left, top, cropSize, cropSize))
                val config = Bitmap.Config.ARGB_8888
                val cropBitmap = Bitmap.createBitmap(cropSize, cropSize, config)
                val cropRgba = Mat()
                Imgproc.cvtColor(crop, cropRgba, 2)
                Utils.matToBitmap(cropRgba, cropBitmap)
                val cropName = "q" + String.format("%03d", bubbles.questionNumber) + "_" + option + ".jpg"
                val cropPath = File(cropsDir, cropName).absolutePath
                saveBitmap(cropBitmap, cropPath)
                crop.release()
                cropRgba.release()
                cropBitmap.recycle()
                var filledLabel = "filled"
                val decision: Pair<String, Double>
                // There are three bands on the deviation from the question's lightest bubble. At
                // 0.08 or more the bubble is filled, and at 0.03 or less it is empty, both at
                // confidence 1.0. In between, the model decides on a 48 by 48 patch. With no model
                // loaded, anything above 0.05 counts as filled at confidence 0.5. Example: 0.06
                // without a model gives filled, and 0.04 gives empty.
                if (deviation >= 0.08) {
                    decision = Pair("filled", fullConfidence)
                } else {
                    var modelLabel = "empty"
                    if (deviation <= 0.03) {
                        decision = Pair("empty", fullConfidence)
                    } else if (classifier.interpreter != null) {
                        // The same clamping applies to the fixed 48 pixel patch the classifier
                        // takes.
                        val patchLeft = (point.x - 24.0).toInt().coerceIn(0, mat.cols() - 48)
                        val patchTop = (point.y - 24.0).toInt().coerceIn(0, mat.rows() - 48)
                        val patch = mat.submat(Rect(patchLeft, patchTop, 48, 48))
                        val patchBitmap = Bitmap.createBitmap(48, 48, config)
                        val patchRgba = Mat()
                        Imgproc.cvtColor(patch, patchRgba, 2)
                        Utils.matToBitmap(patchRgba, patchBitmap)
                        val classification = BubbleClassifier.classify(classifier, patchBitmap)
                        if (classification != null) {
                            val label = classification.label
                            if (label != null) {
                                modelLabel = label
                            }
                        }
                        // A null classification keeps the label "empty" and gives confidence 0.
                        val modelConfidence: Double = (if (classification != null) classification.confidence else 0.0f).toDouble()
                        patch.release()
                        patchRgba.release()
                        patchBitmap.recycle()
                        decision = Pair(modelLabel, modelConfidence)
                    } else {
                        if (!(deviation > 0.05)) {
                            filledLabel = "empty"
                        }
                        decision = Pair(filledLabel, 0.5)
                    }
                }
                val decided = decision.first
                val decidedConfidence = decision.second
                labels.add(decided)
                confidences.add(decidedConfidence)
                // One row is written per bubble. crop_path is relative to the dataset folder,
                // reviewed starts as false, and label starts equal to the automatic decision.
                writer.append(sheetId + "," + bubbles.questionNumber + "," + option + ",sheets/" + sheetId + "/crops/" + cropName + ","
                        + decided + "," + fillRatio + ",false," + decided + "\n")
            }
            // Which entry counts as best depends on the order KeyedComparator(9) gives; the checks
            // below only read its deviation. Below 0.04 the question is a plain skip. From 0.04 up
            // to 0.1 it stays "skipped" but is flagged faint_mark. At 0.1 or more a letter is
            // chosen only when it leads the runner-up by at least 0.06; otherwise the question is
            // "invalid" and flagged as a tie. Example: 0.15 against 0.12 gives a margin of 0.03,
            // so a tie.
            val ranked = deviations.withIndex().sortedWith(KeyedComparator(9))
            val best = ranked[0]
            val runnerUp = if (1 < ranked.size) ranked[1] else null
            // With a single option there is no runner-up, and the margin is the best deviation
            // itself.
            val margin = if (runnerUp != null) best.value - runnerUp.value else best.value
            val flagged: Boolean
            var selected = "skipped"
            val reason: String?
            if (!(best.value < 0.04)) {
                if (best.value < 0.1) {
                    reason = "faint_mark"
                    flagged = true
                } else if (!(margin < 0.06)) {
                    selected = when (best.index) {
                        0 -> "A"
                        1 -> "B"
                        2 -> "C"
                        3 -> "D"
                        else -> "skipped"
                    }
                    flagged = false
                    reason = null
                } else {
                    selected = "invalid"
                    reason = "tie"
                    flagged = true
                }
            } else {
                flagged = false
                selected = "skipped"
                reason = null
            }
            results.add(QuestionResult(bubbles.questionNumber, selected, ratios, 1.0, flagged, reason))
        }
        writer.flush()
        writer.close()
        gray.release()
        binary.release()
        // 0.08 is the same filled threshold used above; drawOverlay also caps its own threshold at
        // this value.
        return GradingResult(results, 0.08, fullConfidence)
    }

    fun drawOverlay(
        results: List<QuestionResult>,
        image: Mat,
        filledThreshold: Double
    ) {
        val ctx = primary as Context
        val questions = ManifestStore.questionBubbles(ctx)
        for ((key, value) in ManifestStore.fieldRegions(ctx)) {
            Imgproc.rectangle(image, value, Scalar(255.0, 255.0, 0.0), 2)
            Imgproc.putText(image, key, Point(value.x.toDouble(), value.y - 5.0), 0, 0.8, Scalar(255.0, 255.0, 0.0), 2)
        }
        ManifestStore.load(ctx)
        val manifest: OMRManifest? = ManifestStore.manifest
        val ticks: List<Point> = manifest?.frame_ticks?.map { tick: ManifestPoint -> Point(tick.x, tick.y) } ?: emptyList()
        for (point in ticks) {
            Imgproc.drawMarker(image, point, Scalar(0.0, 255.0, 255.0), 0, 40, 2)
        }
        // The caller's threshold is capped at 0.08.
        val threshold = if (filledThreshold > 0.08) 0.08 else filledThreshold
        for (qi in 0 until results.size) {
            val result = results[qi]
            // Results and manifest questions are paired by index. Results must therefore come in
            // manifest order and number no more than the questions.
            val bubbles: QuestionBubbles = questions[qi]
            val fillRatios: List<Double> = result.fillRatios
            val baseline = fillRatios.min()
            val deviations = fillRatios.map { it - baseline }
            val ranked = deviations.withIndex().sortedWith(KeyedComparator(12))
            val bestIndex = ranked[0].index
            val bestDeviation = ranked[0].value
            val optionCount = bubbles.centers.size
            for (oi in 0 until optionCount) {
                val color: Scalar
                // Bubbles less than 0.03 above the lightest get the neutral color. Otherwise,
                // every bubble of an invalid question shares one color. The best bubble gets one
                // of two colors, depending on whether its deviation is below the threshold, and
                // the remaining bubbles get a fourth.
                if (deviations[oi] < 0.03) {
                    color = Scalar(255.0, 255.0, 255.0)
                } else {
                    color = if (result.selectedOption == "invalid") Scalar(0.0, 0.0, 255.0)
                    else if (oi == bestIndex && bestDeviation < threshold) Scalar(255.0, 0.0, 255.0)
                    else if (oi == bestIndex) Scalar(0.0, 255.0, 0.0) else Scalar(0.0, 165.0, 255.0)
                }
                val center = bubbles.centers[oi]
                Imgproc.circle(image, center, 25, color, 3)
                Imgproc.line(image, Point(center.x - 6.0, center.y), Point(center.x + 6.0, center.y), Scalar(0.0, 0.0, 255.0), 2)
                Imgproc.line(image, Point(center.x, center.y - 6.0), Point(center.x, center.y + 6.0), Scalar(0.0, 0.0, 255.0), 2)
            }
        }
    }

    fun extractStudentInfo(mat: Mat): StudentInfo? {
        val regionOfInterest = ManifestStore.fieldRegions(primary as Context)
        // No field regions at all yields null; a single missing region just leaves that field
        // empty.
        if (regionOfInterest.isEmpty()) return null
        val nameRect = regionOfInterest["student_name"]
        val rollRect = regionOfInterest["roll_number"]
        var rollNumber = ""
        var studentName = ""
        if (nameRect != null) {
            try {
                val roi = mat.submat(nameRect)
                val bitmap = Bitmap.createBitmap(roi.cols(), roi.rows(), Bitmap.Config.ARGB_8888)
                val rgba = Mat()
                Imgproc.cvtColor(roi, rgba, 2)
                Utils.matToBitmap(rgba, bitmap)
                // The name is normalized to one uppercase line so it compares with the uppercase
                // candidate list.
                studentName = runOcr(bitmap).replace("\n", " ").uppercase(Locale.ROOT).trim()
                roi.release()
                rgba.release()
                bitmap.recycle()
            } catch (e: Exception) {
                Log.e("ImageProcessor", "Name OCR Error", e)
            }
        }
        if (rollRect != null) {
            try {
                val roi = mat.submat(rollRect)
                val bitmap = Bitmap.createBitmap(roi.cols(), roi.rows(), Bitmap.Config.ARGB_8888)
                val rgba = Mat()
                Imgproc.cvtColor(roi, rgba, 2)
                Utils.matToBitmap(rgba, bitmap)
                val text = runOcr(bitmap)
                // Only digits are kept from the roll number text.
                rollNumber = Regex("[^0-9]").replace(text, "").trim()
                roi.release()
                rgba.release()
                bitmap.recycle()
            } catch (e: Exception) {
                Log.e("ImageProcessor", "Roll OCR Error", e)
            }
        }
        val knownNames = listOf("ALEX MORGAN", "JORDAN BLAKE", "CASEY RIVERA", "TAYLOR QUINN")
        val noMatchConfidence = 0.0
        val match: Pair<String?, Double>
        // An empty OCR result, including the one from a failed read, never matches.
        if (studentName.length == 0) {
            match = Pair(null, noMatchConfidence)
        } else {
            // Similarity = 1 - Levenshtein distance / longer length
            val scored = knownNames.map { candidate ->
                val distances = Array(studentName.length + 1) { IntArray(candidate.length + 1) }
                for (i in 0..studentName.length) {
                    distances[i][0] = i
                }
                for (j in 0..candidate.length) {
                    distances[0][j] = j
                }
                for (i in 1..studentName.length) {
                    for (j in 1..candidate.length) {
                        val cost = if (studentName[i - 1] == candidate[j - 1]) 0 else 1
                        distances[i][j] = Math.min(distances[i - 1][j] + 1,
                            Math.min(distances[i][j - 1] + 1, distances[i - 1][j - 1] + cost))
                    }
                }
                val similarity = 1.0 - distances[studentName.length][candidate.length].toDouble() /
                        Math.max(studentName.length, candidate.length)
                Pair(candidate, similarity)
            }
            val best = scored.maxByOrNull { it.second }
            // A match needs a similarity above 0.4. On equal scores, maxByOrNull keeps the earlier
            // candidate.
            match = if (best != null && best.second > 0.4) Pair(best.first, best.second) else Pair(null, noMatchConfidence)
        }
        return StudentInfo(studentName, rollNumber, match.first, match.second)
    }

    fun processSheet(path: String, sheetId: String): ProcessOutcome {
        val ctx = primary as Context
        val mat = Mat()
        val gray = Mat()
        val blurred = Mat()
        val binary = Mat()
        val hierarchy = Mat()
        val contours = ArrayList<MatOfPoint>()
        var warped: Mat? = null
        var debug: Mat? = null
        try {
            // A missing file and an undecodable image return distinct failure codes before any
            // OpenCV work.
            if (!File(path).exists()) {
                return ProcessFailure("file_not_found")
            }
            val bitmap = decodeOrientedBitmap(path) ?: return ProcessFailure("could_not_decode_image")
            Utils.bitmapToMat(bitmap, mat)
            bitmap.recycle()
            // The decoded Mat is converted in place. Everything after this, including the warp and
            // the crops, works on the converted layout.
            Imgproc.cvtColor(mat, mat, 3)
            Imgproc.cvtColor(mat, gray, 6)
            Imgproc.GaussianBlur(gray, blurred, Size(5.0, 5.0), 0.0)
            // The block size (11) and offset (2) are smaller than those used in grading; this
            // threshold only feeds the anchor contour search.
            Imgproc.adaptiveThreshold(blurred, binary, 255.0, 1, 1, 11, 2.0)
            Imgproc.findContours(binary, contours, hierarchy, 0, 2)
            val candidates = findAnchorCandidates(contours, mat.size())
            val corners = orderAnchors(candidates)
                ?: return ProcessFailure("anchor_marker_not_identified: " + candidates.size + " candidates")
            ManifestStore.load(ctx)
            val marginManifest: OMRManifest? = ManifestStore.manifest
            // When no manifest is loaded, the defaults are a margin of 95 and a 2100 by 2970
            // output.
            val margin = if (marginManifest != null) marginManifest.corner_margin_px else 95.0
            ManifestStore.load(ctx)
            val widthManifest: OMRManifest? = ManifestStore.manifest
            val width = if (widthManifest != null) widthManifest.warp_width else 2100.0
            val heightManifest: OMRManifest? = ManifestStore.manifest
            val height = if (heightManifest != null) heightManifest.warp_height else 2970.0
            val warpedMat = warpToGrid(mat, corners, margin, Size(width, height))
            warped = warpedMat
            // Student info is read before grading. A failed or empty read only lowers the
            // confidence below.
            val info = extractStudentInfo(warpedMat)
            val results = gradeSheet(warpedMat, sheetId).results as List<QuestionResult>
            // Confidence is 0.7 plus 0.3 times the name match. A match of 0.9 gives 0.97, and no
            // info gives 0.7.
            val confidence = (if (info != null) info.matchConfidence else 0.0) * 0.3 + 0.7
            val config = Bitmap.Config.ARGB_8888
            val warpedBitmap = Bitmap.createBitmap(warpedMat.cols(), warpedMat.rows(), config)
            val warpedRgba = Mat()
            try {
                Imgproc.cvtColor(warpedMat, warpedRgba, 2)
                Utils.matToBitmap(warpedRgba, warpedBitmap)
            } finally {
                warpedRgba.release()
            }
            // The overlay is drawn on a clone so the saved warped image stays unmarked.
            val debugMat = warpedMat.clone()
            debug = debugMat
            drawOverlay(results, debugMat, 0.08)
            val debugBitmap = Bitmap.createBitmap(debugMat.cols(), debugMat.rows(), config)
            val debugRgba = Mat()
            try {
                Imgproc.cvtColor(debugMat, debugRgba, 2)
                Utils.matToBitmap(debugRgba, debugBitmap)
            } finally {
                debugRgba.release()
            }
            val documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            val datasetDir = File(documentsDir, "JamiasNEETScanPro/dataset")
            val sheetDir = File(datasetDir, "sheets/" + sheetId)
            sheetDir.mkdirs()
            saveBitmap(warpedBitmap, File(sheetDir, "warped.jpg").absolutePath)
            saveBitmap(debugBitmap, File(sheetDir, "debug.jpg").absolutePath)
            File(sheetDir, "results.json").writeText((tertiary as ResultSerializer).toJson(results))
            Log.d("ImageProcessor",
                "Saved 180 questions / 720 crops to " + datasetDir.absolutePath + "/sheets/" + sheetId + "/")
            return ProcessSuccess(warpedBitmap, debugBitmap, results, confidence, info)
        } catch (e: Throwable) {
            Log.e("ImageProcessor", "Error processing image", e)
            return ProcessFailure("exception: " + e.message)
        } finally {
            mat.release()
            gray.release()
            blurred.release()
            binary.release()
            hierarchy.release()
            warped?.release()
            debug?.release()
            for (contour in contours) {
                contour.release()
            }
        }
    }

    fun runOcr(roi: Bitmap): String {
        return try {
            val image = OcrInput.fromBitmap(roi)
            val task = (extra as TextRecognizerClient).process(image)
            // The wait is at most 5 seconds. Tasks.await throws when called on the main thread, so
            // this must run on a worker thread. Any failure or timeout returns an empty string.
            val result = Tasks.await(task, 5L, TimeUnit.SECONDS) as RecognizedText
            result.text
        }
        catch (e: Exception) {
            Log.e("ImageProcessor", "OCR Error", e)
            ""
        }
    }

    companion object {
        @JvmStatic
        fun warpToGrid(colorMat: Mat, corners: MatOfPoint2f, margin: Double, size: Size): Mat {
            // Anchor centers land margin pixels inside each output corner, so content outside the
            // anchors is kept. With 2100 by 2970 and margin 95 the targets are (95,95), (2005,95),
            // (95,2875) and (2005,2875).
            val perspectiveTransform = Imgproc.getPerspectiveTransform(corners,
                MatOfPoint2f(Point(margin, margin), Point(size.width - margin, margin), Point(margin, size.height - margin),
                    Point(size.width - margin, size.height - margin)))
            val warped = Mat()
            Imgproc.warpPerspective(colorMat, warped, perspectiveTransform, size)
            return warped
        }

        @JvmStatic
        fun orderAnchors(candidates: ArrayList<AnchorCandidate>): MatOfPoint2f? {
            // Exactly four candidates are required. Any other count returns null, and the caller
            // reports how many were found.
            if (candidates.size == 4) {
                val sorted = candidates.sortedWith(KeyedComparator(10))
                val first = sorted[0]
                val secondRatio = sorted[1].fillRatio
                val firstRatio = first.fillRatio
                val origin = first.center
                // The first anchor must stand out from the others by its fill ratio
                if (!(secondRatio - firstRatio < 0.06)) {
                    // The first anchor passes only if its fill ratio is at least 0.06 below the
                    // second's. The other three are taken in the order KeyedComparator(11) gives
                    // for their distance to it. The output order must match warpToGrid's
                    // destinations: the distinct anchor goes to the top-left corner and the next
                    // three to top-right, bottom-left and bottom-right.
                    val byDistance = sorted.drop(1).map { candidate ->
                        val other = candidate.center
                        val dx = origin.x - other.x
                        val dy = origin.y - other.y
                        Pair(candidate, Math.sqrt(dy * dy + dx * dx))
                    }.sortedWith(KeyedComparator(11))
                    return MatOfPoint2f(origin, byDistance[0].first.center, byDistance[1].first.center,
                        byDistance[2].first.center)
                }
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeOrientedBitmap(path: String): Bitmap? {
            // First decode just to check size
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // With inJustDecodeBounds no pixels are decoded; only outWidth and outHeight are
            // filled. An unreadable file leaves them negative, so the sample stays 1 and the real
            // decode returns null.
            BitmapFactory.decodeFile(path, opts)

            val MAX = 2000
            var sample = 1

            if (opts.outHeight > MAX || opts.outWidth > MAX) {
                val halfH = opts.outHeight / 2
                val halfW = opts.outWidth / 2

                // The sample size doubles only while both halved sides stay at or above 2000, so
                // the result can still exceed 2000. Example: 8000 by 6000 stops at sample 2 and
                // decodes to 4000 by 3000.
                while ((halfH / sample) >= MAX && (halfW / sample) >= MAX) {
                    sample *= 2
                }
            }

            // Decode actual bitmap with sampling
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            val bitmap = BitmapFactory.decodeFile(path, options) ?: return null

            // Fix EXIF orientation
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )

            // Only the three pure rotations are handled; mirrored or transposed orientations come
            // back as decoded.
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270f)
                else -> bitmap
            }
        }

        @JvmStatic
        fun findAnchorCandidates(contours: ArrayList<MatOfPoint>, size: Size): ArrayList<AnchorCandidate> {
            val candidates = ArrayList<AnchorCandidate>()
            val imageArea = size.width * size.height
            for (contour in contours) {
                val contourArea = Imgproc.contourArea(contour)
                // Contours between 0.05% and 2% of the image area are kept. For a 2000 by 1500
                // image that is 1500 to 60000 square pixels.
                if (!(contourArea < 0.0005 * imageArea) && !(contourArea > 0.02 * imageArea)) {
                    val rect = Imgproc.boundingRect(contour)
                    val width = rect.width.toDouble()
                    val height = rect.height.toDouble()
                    val aspect = width / height
                    // Only near-square bounding boxes pass, with width to height between 0.7 and
                    // 1.3.
                    if (0.7 <= aspect && aspect <= 1.3) {
                        // The fill ratio is contour area over bounding box area. It is close to 1
                        // for a solid square and about 0.785 for a circle.
                        candidates.add(AnchorCandidate(Point(width / 2.0 + rect.x, height / 2.0 + rect.y),
                            contourArea / (rect.width * rect.height)))
                    }
                }
            }
            return candidates
        }

        @JvmStatic
        fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
            val matrix = android.graphics.Matrix()
            // The source is recycled below, so callers must use only the returned bitmap
            // afterwards.
            matrix.postRotate(angle)

            val rotatedBitmap = Bitmap.createBitmap(
                source,
                0,
                0,
                source.width,
                source.height,
                matrix,
                true
            )

            source.recycle() // free memory
            return rotatedBitmap
        }

        @JvmStatic
        fun saveBitmap(bitmap: Bitmap, savePath: String) {
            try {
                val file = File(savePath)
                // Missing parent folders are created first. The image is written as JPEG at
                // quality 90, and any failure is dropped without a signal to the caller.
                file.parentFile?.mkdirs()

                val stream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)

                stream.flush()
                stream.close()

            } catch (e: Exception) {}
        }
    }
}
