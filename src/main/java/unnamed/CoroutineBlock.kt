@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.ScrollCaptureSession
import android.widget.Toast

import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScanDao
import com.talteto.jamiasneetscanpro.data.ScanEntity
import com.talteto.jamiasneetscanpro.vision.QuestionResult
import com.talteto.jamiasneetscanpro.vision.StudentInfo

import java.io.File
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume

/**
 * Suspend lambda shared by several call sites; [caseIndex] selects which body runs
 * and [label] tracks the resume point inside that body.
 */
class CoroutineBlock : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
	/**
	 * This is the resume point inside the current body. Any value the body never sets raises the
	 * illegal-state error.
	 */
	@JvmField var label: Int = 0
	/**
	 * This selects which body runs, and create and invoke dispatch on it the same way.
	 */
	@JvmField val caseIndex: Int
	@JvmField var receiver: Any? = null
	@JvmField var param1: Any? = null
	@JvmField val param2: Any?
	@JvmField var param3: Any? = null

	constructor(
		receiver: Any?,
		first: Any?,
		second: Any?,
		third: Any?,
		completion: Continuation<Any?>?,
		caseIndex: Int
	) : super(2, completion) {
		this.caseIndex = caseIndex
		this.receiver = receiver
		param1 = first
		param2 = second
		param3 = third
	}

	/**
	 * Each call gets a fresh instance with the same caseIndex, so the captured fields of this
	 * template are never overwritten by a run. Cases that copy value into receiver take the
	 * lambda's receiver argument. The rest keep the receiver captured at construction.
	 */
	override fun create(value: Any?, outer: Continuation<*>): Continuation<Unit> {
		val completion = outer as Continuation<Any?>?
		when (caseIndex) {
			2 -> return CoroutineBlock(
				receiver as File, param1 as AnswerSerializer, param2 as SheetResult, param3 as AppDatabase, completion, 2
			)
			3 -> return CoroutineBlock(
				receiver as Uri, param1 as Context, param2 as MutableValue, param3 as MutableValue, completion, 3
			)
			4 -> return CoroutineBlock(
				receiver as Context, param1 as Bitmap, param2 as MutableValue, param3 as MutableValue, completion, 4
			)
			else -> throw IllegalStateException("case $caseIndex")
		}
	}

	/**
	 * Cases 0, 11 and 17 have no value of their own to hand back, so invoke reports suspended for
	 * them. The other cases return whatever their first run returns.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		when (caseIndex) {
			else -> return (create(p1 as CoroutineScopeHandle, p2 as Continuation<Any?>) as CoroutineBlock)
				.invokeSuspend(Unit)
		}
	}

	override fun invokeSuspend(outcome: Result<Any?>): Any? {
		// The raw value the state machine expects: the resumed value, or a Result.Failure
		val result = outcome.value
		val coroutineSuspended = COROUTINE_SUSPENDED
		when (caseIndex) {
			2 -> {
				val sourceFile = receiver as File
				val sheet = param2 as SheetResult
				val questions = sheet.questions
				val student: StudentInfo? = sheet.student
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						val datasetDir = File(
							Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
							"JamiasNEETScanPro/dataset"
						)
						// The folder is keyed by the source file name without its extension.
						// "IMG_01.jpg" maps to sheets/IMG_01, so two sources with the same base
						// name share one folder.
						val sheetDir = File(datasetDir, "sheets/" + sourceFile.nameWithoutExtension)
						// Only the paths are recorded here; this block writes no image files.
						val warpedPath = File(sheetDir, "warped.jpg").absolutePath
						val debugPath = File(sheetDir, "debug.jpg").absolutePath
						val answersJson = (param1 as AnswerSerializer).toJson(questions)
						// A sheet needs review if any bubble is flagged or the student match
						// confidence is below 0.8. A missing student counts as 0.0, so it always
						// needs review.
						val needsReview = questions.any { (it as QuestionResult).needsReview } ||
							(student?.matchConfidence ?: 0.0) < 0.8
						// A flagged bubble takes precedence over low confidence. For example,
						// confidence 0.75 with no flagged bubble gives "Student Match (0.75)".
						// String.format follows the default locale, so the decimal separator can
						// vary.
						val reviewReason: String? = if (needsReview) {
							if (questions.any { (it as QuestionResult).needsReview }) {
								val flagged = questions.firstOrNull { (it as QuestionResult).needsReview } as QuestionResult?
								"Bubble: " + flagged?.reviewReason
							} else {
								val confidence = student?.matchConfidence ?: 0.0
								"Student Match (" + String.format("%.2f", confidence) + ")"
							}
						} else {
							null
						}
						val dao: ScanDao = (param3 as AppDatabase).scanDao()
						val imagePath = sourceFile.absolutePath
						// The matched name is preferred and the raw name is used only when there
						// is no match.
						val studentName = student?.matchedName ?: student?.rawName
						val rollNumber = student?.rawRoll
						val confidence = student?.matchConfidence ?: 0.0
						val score = sheet.score
						val entity = ScanEntity(
							imagePath = imagePath,
							warpedPath = warpedPath,
							debugPath = debugPath,
							studentName = studentName,
							studentRoll = rollNumber,
							matchConfidence = confidence,
							answersJson = answersJson,
							overallConfidence = score,
							needsReview = needsReview,
							reviewReason = reviewReason
						)
						label = 1
						if (dao.insertScan(entity, this) === coroutineSuspended) {
							return coroutineSuspended
						}
						return Unit
					}
					1 -> {
						ResultHelper.throwOnFailure(result)
						return Unit
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
			}
			3 -> {
				val uri = receiver as Uri
				val loaded: Any?
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						val defaultDispatcher = DispatcherHolder.defaultDispatcher
						val io = IoScheduler.instance
						val appContext = param1 as Context
						val block = ImageTaskBlock(appContext, uri, null, 6)
						label = 1
						// Loading runs on IO. The result may be null, and null is still stored,
						// followed by the uri.
						loaded = ContextSwitch.withContext(io, block, this)
						if (loaded === coroutineSuspended) {
							return coroutineSuspended
						}
					}
					1 -> {
						ResultHelper.throwOnFailure(result)
						loaded = result
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				val bitmap = loaded as Bitmap?
				(param2 as MutableValue).value = bitmap
				(param3 as MutableValue).value = uri
				return Unit
			}
			4 -> {
				val appContext = receiver as Context
				val cropped: Any?
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						val defaultDispatcher = DispatcherHolder.defaultDispatcher
						val source = param1 as Bitmap
						val block = CropTaskBlock(source, null, 1)
						label = 1
						// Cropping runs on the default dispatcher and the save at label 2 runs on
						// IO. The toast is shown only after the save finishes.
						cropped = ContextSwitch.withContext(defaultDispatcher, block, this)
						if (cropped === coroutineSuspended) {
							return coroutineSuspended
						}
					}
					1 -> {
						ResultHelper.throwOnFailure(result)
						cropped = result
					}
					2 -> {
						ResultHelper.throwOnFailure(result)
						Toast.makeText(appContext, "Image Cropped", Toast.LENGTH_SHORT).show()
						return Unit
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				val bitmap = cropped as Bitmap
				(param2 as MutableValue).value = bitmap
				val defaultDispatcher = DispatcherHolder.defaultDispatcher
				val io = IoScheduler.instance
				val croppedState = param3 as MutableValue
				val saveBlock = SaveTaskBlock(appContext, croppedState, bitmap, null, 0)
				label = 2
				if (ContextSwitch.withContext(io, saveBlock, this) === coroutineSuspended) {
					return coroutineSuspended
				}
				Toast.makeText(appContext, "Image Cropped", Toast.LENGTH_SHORT).show()
				return Unit
			}
			else -> throw IllegalStateException("case $caseIndex")
		}
	}

	/** Runs the body directly with a plain value, as invoke does to start it. */
	@JvmName("invokeBody")
	fun invokeSuspend(result: Any?): Any? = invokeSuspend(Result.success(result))
}
