/*
 * Runs twenty unrelated coroutine bodies through one suspend lambda type, picking the body by
 * caseIndex, which is fixed when the instance is built. invoke(p1, p2) calls create to build a
 * fresh instance bound to p2 and, for some bodies, holding p1 in receiver, then runs invokeSuspend
 * on it from label 0. invokeSuspend switches on caseIndex and then on label. Before each
 * suspending call it stores the next label, and on resume it reads the callee's result from the
 * delivered outcome. Captured values sit in receiver and param1 to param3, and several bodies also
 * overwrite those slots to keep locals across a suspension. The bodies save scans, load and crop
 * images, submit camera requests, share flows, run work under a mutex or a database transaction,
 * and update worker notifications.
 */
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
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import androidx.camera.core.ImageCaptureException
import androidx.work.ForegroundInfo
import com.google.gson.Gson

import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScanDao
import com.talteto.jamiasneetscanpro.data.ScanEntity
import com.talteto.jamiasneetscanpro.vision.QuestionResult
import com.talteto.jamiasneetscanpro.vision.StudentInfo

import java.io.File
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/**
 * Suspend lambda shared by several call sites; [caseIndex] selects which body runs
 * and [label] tracks the resume point inside that body.
 */
class CoroutineBlock : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
	/**
	 * Starts at 0 on every fresh instance from create. A body sets it just before it suspends, so
	 * a resume enters the branch that consumes the callee's result instead of repeating the call.
	 * Any value a body does not list reaches the "resume before invoke" error.
	 */
	@JvmField var label: Int = 0
	/**
	 * Read by create, invoke and invokeSuspend on every call and never changed after construction.
	 * Any value outside 0 to 18 runs the last body, and create rebuilds such an instance with
	 * index 19.
	 */
	@JvmField val caseIndex: Int
	/**
	 * Holds either a value captured at construction or, for bodies 0, 7, 9, 11, 12 and 14 to 17,
	 * the first argument passed to invoke. Bodies 12 to 15 and 17 also reuse it to keep a local,
	 * such as a lock, handle, continuation, entry or emitter, across a suspension.
	 */
	@JvmField var receiver: Any? = null
	@JvmField var param1: Any? = null
	/**
	 * Unlike the other slots, it is set only by the constructors. Bodies that must keep a value
	 * across a suspension therefore use receiver, param1 or param3 instead.
	 */
	@JvmField val param2: Any?
	@JvmField var param3: Any? = null

	/**
	 * Builds body 8, which forwards a parameter map, control type and priority to the controller's
	 * request control. Completion comes second here, which differs from the generic constructors,
	 * so create's case 8 must pass the arguments in this order.
	 */
	constructor(
		controller: ParameterController,
		completion: Continuation<Any?>?,
		parameters: Map<*, *>,
		type: ControlType,
		priority: ParameterPriority
	) : super(2, completion) {
		caseIndex = 8
		receiver = controller
		param1 = parameters
		param2 = type
		param3 = priority
	}

	/**
	 * Builds body 5. It leaves param3 null; that slot later carries the session-update flag while
	 * the session is being acquired.
	 */
	constructor(
		completion: Continuation<Any?>?,
		pipeline: RequestPipeline,
		pendingResults: ArrayList<*>,
		requests: ArrayList<*>
	) : super(2, completion) {
		caseIndex = 5
		receiver = pipeline
		param1 = pendingResults
		param2 = requests
	}

	/**
	 * Builds body 10, storing the initial value in receiver. The case-9 handler that body 10
	 * creates receives the same value in param3 instead.
	 */
	constructor(
		started: StartPolicy,
		upstream: FlowSource,
		shared: ReplayFlow,
		initialValue: Any?,
		completion: Continuation<Any?>?
	) : super(2, completion) {
		caseIndex = 10
		param1 = started
		param2 = upstream
		param3 = shared
		receiver = initialValue
	}

	/**
	 * Leaves receiver and param1 null and fills param2 and param3. Bodies 11 and 12 are built this
	 * way, and create then puts invoke's argument into receiver.
	 */
	constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
		this.caseIndex = caseIndex
		param2 = first
		param3 = second
	}

	/**
	 * Leaves receiver null, so create can assign invoke's first argument to it right after
	 * construction.
	 */
	constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
		this.caseIndex = caseIndex
		param1 = first
		param2 = second
		param3 = third
	}

	/**
	 * Captures receiver up front. For bodies 1 to 4, 6, 18 and 19, create passes the current
	 * receiver straight through, and those bodies ignore invoke's first argument.
	 */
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
	 * Each branch casts the slots back to the types its body reads and passes them to the matching
	 * constructor, so the new instance starts at label 0 with the same captures and the outer
	 * continuation as completion. Only the branches that assign block.receiver use value; the
	 * others keep their own receiver. A wrong slot type fails here with a ClassCastException
	 * rather than later inside the body.
	 */
	override fun create(value: Any?, outer: Continuation<*>): Continuation<Unit> {
		val completion = outer as Continuation<Any?>?
		when (caseIndex) {
			0 -> {
				val block = CoroutineBlock(
					param1 as Function1<Any?, Any?>, param2 as ScopeOwner, param3 as ScopeState, completion, 0
				)
				block.receiver = value
				return block
			}
			1 -> return CoroutineBlock(
				receiver, param1 as AnimatableValue, param2 as MutableValue, param3 as MutableValue, completion, 1
			)
			2 -> return CoroutineBlock(
				receiver as File, param1 as Gson, param2 as ProcessingSuccess, param3 as AppDatabase, completion, 2
			)
			3 -> return CoroutineBlock(
				receiver as Uri, param1 as Context, param2 as MutableValue, param3 as MutableValue, completion, 3
			)
			4 -> return CoroutineBlock(
				receiver as Context, param1 as Bitmap, param2 as MutableValue, param3 as MutableValue, completion, 4
			)
			5 -> return CoroutineBlock(
				completion, receiver as RequestPipeline, param1 as ArrayList<*>, param2 as ArrayList<*>
			)
			6 -> return CoroutineBlock(
				receiver as ComposeScrollCaptureCallback, param1 as ScrollCaptureSession, param2 as Rect,
				param3 as Consumer<*>, completion, 6
			)
			7 -> {
				val block = CoroutineBlock(
					param1 as ContentInViewNode, param2 as UpdatableAnimationState, param3 as BringIntoViewSpec, completion, 7
				)
				block.receiver = value
				return block
			}
			8 -> return CoroutineBlock(
				receiver as ParameterController, completion, param1 as Map<*, *>, param2 as ControlType,
				param3 as ParameterPriority
			)
			9 -> {
				// param3 is passed uncast because it is the initial value, which may be any object
				// including the no-value marker that body 9 checks.
				val block = CoroutineBlock(param1 as FlowSource, param2 as ReplayFlow, param3, completion, 9)
				block.receiver = value
				return block
			}
			10 -> return CoroutineBlock(
				param1 as StartPolicy, param2 as FlowSource, param3 as ReplayFlow, receiver, completion
			)
			11 -> {
				val block = CoroutineBlock(param2 as MutableValue, param3 as AnimationRunner, completion, 11)
				block.receiver = value
				return block
			}
			12 -> {
				val block = CoroutineBlock(
					param2 as MutexHolder, param3 as Function2<Any?, Any?, Any?>, completion, 12
				)
				block.receiver = value
				return block
			}
			13 -> return CoroutineBlock(
				param1 as CameraOpener, param2 as String, param3 as OpenParams, completion, 13
			)
			14 -> {
				val block = CoroutineBlock(
					param1 as TransactionDatabase, param2 as CancellableResume, param3 as TransactionBlock,
					completion, 14
				)
				block.receiver = value
				return block
			}
			15 -> {
				val block = CoroutineBlock(
					param1 as Function1<Any?, Any?>, param2 as AtomicReference<*>,
					param3 as Function2<Any?, Any?, Any?>, completion, 15
				)
				block.receiver = value
				return block
			}
			16 -> {
				val block = CoroutineBlock(
					param1 as GestureTarget, param2 as GestureHandler, param3 as GestureContext, completion, 16
				)
				block.receiver = value
				return block
			}
			17 -> {
				val block = CoroutineBlock(
					param1 as TableObserverHub, param2 as IntArray, param3 as Array<String>, completion, 17
				)
				block.receiver = value
				return block
			}
			18 -> return CoroutineBlock(
				receiver as RequestControl, param1 as ControlType, param2 as Map<*, *>, param3 as ParameterPriority,
				completion, 18
			)
			else -> return CoroutineBlock(
				receiver as WorkerHandle, param1 as WorkSpecInfo, param2 as ForegroundUpdater, param3 as Context,
				completion, 19
			)
		}
	}

	/**
	 * Starts a body by building a fresh instance through create and running it from label 0. For
	 * bodies 0, 11 and 17, invoke discards the body's return and reports COROUTINE_SUSPENDED.
	 * Every branch other than 0, 9, 11 and 17 casts p1 to CoroutineScopeHandle, including bodies
	 * whose create ignores p1, so callers must still pass a value of that type.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		when (caseIndex) {
			0 -> {
				(create(p1 as InputScope, p2 as Continuation<Any?>) as CoroutineBlock).invokeSuspend(Unit)
				return COROUTINE_SUSPENDED
			}
			9 -> return (create(p1 as ShareCommand, p2 as Continuation<Any?>) as CoroutineBlock).invokeSuspend(Unit)
			11 -> {
				(create(p1 as CoroutineScopeHandle, p2 as Continuation<Any?>) as CoroutineBlock).invokeSuspend(Unit)
				return COROUTINE_SUSPENDED
			}
			17 -> {
				(create(p1 as FlowEmitter, p2 as Continuation<Any?>) as CoroutineBlock).invokeSuspend(Unit)
				return COROUTINE_SUSPENDED
			}
			else -> return (create(p1 as CoroutineScopeHandle, p2 as Continuation<Any?>) as CoroutineBlock)
				.invokeSuspend(Unit)
		}
	}

	/**
	 * For each body, the label-0 branch does the first step, and each later label resumes right
	 * after the call that stored it. throwOnFailure runs first on every path, so a failed outcome
	 * is rethrown before any slot is cast or any resumed value is used.
	 */
	override fun invokeSuspend(outcome: Result<Any?>): Any? {
		// The raw value the state machine expects: the resumed value, or a Result.Failure
		val result = outcome.value
		val coroutineSuspended = COROUTINE_SUSPENDED
		when (caseIndex) {
			0 -> {
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						val scope = receiver as InputScope
						val onEvent = param1 as Function1<Any?, Any?>
						val owner = param2 as ScopeOwner
						val state = param3 as ScopeState
						// Builds the scoped handler from the input scope, event function, owner
						// and state, and runs it in a child scope. The body only continues after
						// that scope ends, and on resume it just rethrows a failure.
						val block = ScopedLambda(scope, onEvent, owner, state, null, 0)
						label = 1
						if (ScopeBuilders.coroutineScope(block, this) === coroutineSuspended) {
							return coroutineSuspended
						}
					}
					1 -> ResultHelper.throwOnFailure(result)
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				CompilerThrows.nothingValue()
				return null
			}
			1 -> {
				val animatable = param1 as AnimatableValue
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						// If receiver already equals the animation's target state, the body
						// returns at once: no animation runs and the listener in param3 is not
						// called.
						if (receiver == animatable.targetState.value) {
							return Unit
						}
						val target = param1 as AnimatableValue
						val targetValue = receiver
						val specState = param2 as MutableValue
						val defaultSpec = AnimationDefaults.defaultSpec
						val spec = specState.value as AnimSpec
						label = 1
						// Animates toward receiver using the spec currently stored in param2; the
						// spec is read once, when the animation starts.
						if (AnimatableValues.animateToDefault(target, targetValue, spec, null, this, 12) === coroutineSuspended) {
							return coroutineSuspended
						}
					}
					1 -> ResultHelper.throwOnFailure(result)
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				// The listener is read from its state after the animation ends, so a listener
				// replaced mid-animation is the one that gets the final value.
				val listenerState = param3 as MutableValue
				val defaultSpec = AnimationDefaults.defaultSpec
				val listener = listenerState.value as Function1<Any?, Any?>?
				if (listener != null) {
					listener.invoke(animatable.currentValue())
				}
				return Unit
			}
			2 -> {
				val sourceFile = receiver as File
				val sheet = param2 as ProcessingSuccess
				val questions = sheet.questions
				val student: StudentInfo? = sheet.student
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						// Paths are built under the public Documents directory. Only their
						// absolute paths are computed and stored; this body does not create those
						// files.
						val datasetDir = File(
							Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
							"JamiasNEETScanPro/dataset"
						)
						// For a source file "img_01.jpg", the sheet folder is sheets/img_01 and
						// the stored paths end in sheets/img_01/warped.jpg and debug.jpg.
						val sheetDir = File(datasetDir, "sheets/" + sourceFile.nameWithoutExtension)
						val warpedPath = File(sheetDir, "warped.jpg").absolutePath
						val debugPath = File(sheetDir, "debug.jpg").absolutePath
						val answersJson = (param1 as Gson).toJson(questions)
						// A sheet is flagged when any question needs review or the student match
						// confidence is below 0.8. A missing student counts as 0.0, so a sheet
						// without student info is always flagged.
						val needsReview = questions.any { (it as QuestionResult).needsReview } ||
							(student?.matchConfidence ?: 0.0) < 0.8
						// The bubble reason wins and uses the first flagged question's reason.
						// Otherwise the confidence is shown with two decimals in the default
						// locale; for example, 0.75 with no flagged question gives "Student Match
						// (0.75)".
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
						// The matched name is preferred, falling back to the raw name. The roll
						// number always comes from the raw reading.
						val studentName = student?.matchedName ?: student?.rawName
						val rollNumber = student?.rawRoll
						val confidence = student?.matchConfidence ?: 0.0
						// The sheet's score is stored as the entity's overall confidence.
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
						// The insert's return value is not used. After resuming, label 1 only
						// rethrows a failure and completes with Unit.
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
						// The image is loaded on the IO dispatcher through ImageTaskBlock, using
						// the app context and uri.
						val block = ImageTaskBlock(appContext, uri, null, 6)
						label = 1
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
				// A null bitmap is still stored, and the uri is stored after it either way, so
				// observers of param3 see the uri even when loading produced nothing.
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
						// Cropping runs on the default dispatcher.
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
				// The result is cast to a non-null Bitmap, so a null crop fails here, unlike the
				// nullable load result in body 3.
				val bitmap = cropped as Bitmap
				(param2 as MutableValue).value = bitmap
				val defaultDispatcher = DispatcherHolder.defaultDispatcher
				val io = IoScheduler.instance
				val croppedState = param3 as MutableValue
				// After the cropped bitmap is published to param2, it is saved on the IO
				// dispatcher with the state held in param3. The toast is shown only after the save
				// finishes, either directly or on the label-2 resume.
				val saveBlock = SaveTaskBlock(appContext, croppedState, bitmap, null, 0)
				label = 2
				if (ContextSwitch.withContext(io, saveBlock, this) === coroutineSuspended) {
					return coroutineSuspended
				}
				Toast.makeText(appContext, "Image Cropped", Toast.LENGTH_SHORT).show()
				return Unit
			}
			5 -> {
				val pendingResults = param1 as ArrayList<*>
				val pipeline = receiver as RequestPipeline
				val requests = param2 as ArrayList<*>
				when (label) {
					// Labels 0 and 1 share one block so that the CancellationException handler
					// covers both acquiring the session and the work done after resuming from it.
					0, 1 -> {
						val flag: BooleanBox
						if (label == 0) {
							ResultHelper.throwOnFailure(result)
							if (PipeLog.isLoggable(3, "CXCP")) {
								Log.d(
									"CXCP",
									"CapturePipeline#submitRequestInternal: Acquiring session for submitting requests"
								)
							}
							// The box records whether the submitted requests need a session
							// update. It is kept in param3 while the session is acquired, because
							// locals don't survive the suspension.
							flag = BooleanBox()
						} else {
							flag = param3 as BooleanBox
						}
						try {
							val sessionResult: Any?
							if (label == 0) {
								val graph = pipeline.graphSource.currentGraph()
								param3 = flag
								label = 1
								sessionResult = graph.acquireSession(this)
								if (sessionResult === coroutineSuspended) {
									return coroutineSuspended
								}
							} else {
								ResultHelper.throwOnFailure(result)
								sessionResult = result
							}
							// The acquired session is closed after submitting. If prepare or
							// submit throws, closeFinally receives that error and the error is
							// rethrown.
							val closeable = sessionResult as AutoCloseable
							try {
								val session = closeable as GraphSession
								flag.value = RequestChecks.requiresSessionUpdate(requests)
								if (flag.value) {
									session.prepare()
								}
								if (PipeLog.isLoggable(3, "CXCP")) {
									Log.d("CXCP", "CapturePipeline#submitRequestInternal: Submitting $requests")
								}
								session.submit(requests)
							} catch (e: Throwable) {
								Closeables.closeFinally(closeable, e)
								throw e
							}
							Closeables.closeFinally(closeable, null)
						} catch (e: CancellationException) {
							if (PipeLog.isLoggable(4, "CXCP")) {
								Log.i(
									"CXCP",
									"CapturePipeline#submitRequestInternal: CameraGraph.Session could not be acquired, requests may need re-submission"
								)
							}
							val size = pendingResults.size
							var i = 0
							while (i < size) {
								val item = pendingResults[i]
								i++
								val pending = item as CompletableDeferred<Any?>
								val error = ImageCaptureException(
									3, "Capture request is cancelled because camera is closed", null
								)
								pending.completeExceptionally(error)
							}
							return Unit
						}
						// When no session update is needed, the body ends right after submitting.
						// Otherwise it waits for every pending result first, so the graph update
						// at label 3 only runs once all of them have completed.
						if (!flag.value) {
							return Unit
						}
						// The flag box is no longer needed past this point, so its slot is cleared
						// before suspending.
						param3 = null
						label = 2
						if (Deferreds.awaitAll(pendingResults, this) === coroutineSuspended) {
							return coroutineSuspended
						}
					}
					2 -> ResultHelper.throwOnFailure(result)
					3 -> {
						ResultHelper.throwOnFailure(result)
						return Unit
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				val updater = pipeline.graphUpdater.value as SessionUpdater
				label = 3
				if (updater.update(this) === coroutineSuspended) {
					return coroutineSuspended
				}
				return Unit
			}
			6 -> {
				val boundsResult: Any?
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						val controller = receiver as ComposeScrollCaptureCallback
						val session = param1 as ScrollCaptureSession
						val rect = param2 as Rect
						val left = rect.left
						val top = rect.top
						val right = rect.right
						val bottom = rect.bottom
						// Converts the Android Rect into IntBounds before asking the
						// scroll-capture callback for the image.
						val bounds = IntBounds(left, top, right, bottom)
						label = 1
						boundsResult = ScrollCaptureCalls.onImageRequest(controller, session, bounds, this)
						if (boundsResult === coroutineSuspended) {
							return coroutineSuspended
						}
					}
					1 -> {
						ResultHelper.throwOnFailure(result)
						boundsResult = result
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				// The returned bounds may be null and are converted back to an Android Rect before
				// being given to the session's consumer.
				val captured = boundsResult as IntBounds?
				(param3 as Consumer<Any?>).accept(RectConversions.toAndroidRect(captured))
				return Unit
			}
			7 -> {
				val node = param1 as ContentInViewNode
				val queue = node.requests
				if (label != 0 && label != 1) {
					ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
					return null
				}
				var job: Job? = null
				if (label == 0) {
					ResultHelper.throwOnFailure(result)
					// The calling scope's job is captured only on first entry and passed into the
					// scroll block. The resume path never needs it.
					job = Jobs.jobOf((receiver as CoroutineScopeHandle).coroutineContext())
				}
				var cancellation: CancellationException? = null
				try {
					try {
						if (label == 0) {
							node.animationRunning = true
							val target = node.scrollTarget
							val priority = MutationPriority.Default
							val animator = param2 as UpdatableAnimationState
							val request = param3 as BringIntoViewSpec
							val block = ScopedLambda(animator, node, request, job, null, 1)
							label = 1
							// The scroll runs at default mutation priority while animationRunning
							// is true. On resume, label 1 only rethrows a failure.
							if (target.scroll(priority, block, this) === coroutineSuspended) {
								return coroutineSuspended
							}
						} else {
							ResultHelper.throwOnFailure(result)
						}
						// On success, queued requests are resumed, and anything still queued is
						// then cancelled with no cause. On failure the queue is cancelled with the
						// captured CancellationException, or null for other errors. Both paths
						// clear animationRunning and trackingFocus.
						queue.resumeAll()
					} catch (e: CancellationException) {
						cancellation = e
						throw e
					}
				} catch (e: Throwable) {
					node.animationRunning = false
					queue.cancelAll(cancellation)
					node.trackingFocus = false
					throw e
				}
				node.animationRunning = false
				queue.cancelAll(null)
				node.trackingFocus = false
				return Unit
			}
			8 -> {
				when (label) {
					0 -> {
						val that = receiver
						ResultHelper.throwOnFailure(result)
						val deferred = ParameterController.requestControl(that as ParameterController).setParametersAsync(
							param1 as Map<*, *>,
							param2 as ControlType, param3 as ParameterPriority
						)
						label = 1
						// Returns await's result directly. A value returned without suspending
						// becomes the body's result; otherwise the awaited value arrives at label
						// 1 and is returned unchanged.
						return deferred.await(this)
					}
					1 -> {
						ResultHelper.throwOnFailure(result)
						return result
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
			}
			9 -> {
				val shared = param2 as ReplayFlow
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						// Ordinal 0 collects upstream into the shared flow, and ordinal 1 does
						// nothing. Ordinal 2 resets the replay cache when the initial value is the
						// no-value marker and otherwise emits the initial value. Any other ordinal
						// reaches noWhenBranch.
						val ordinal = (receiver as ShareCommand).ordinal
						if (ordinal == 0) {
							val upstream = param1 as FlowSource
							label = 1
							if (upstream.collect(shared, this) === coroutineSuspended) {
								return coroutineSuspended
							}
							return Unit
						}
						if (ordinal == 1) {
							return Unit
						}
						if (ordinal == 2) {
							val initialValue = param3
							if (initialValue === FlowMarkers.noValue) {
								shared.resetReplayCache()
								return Unit
							}
							shared.tryEmit(initialValue)
							return Unit
						}
						CompilerThrows.noWhenBranch()
					}
					1 -> {
						ResultHelper.throwOnFailure(result)
						return Unit
					}
					else -> ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
				}
				return null
			}
			10 -> {
				val upstream = param2 as FlowSource
				val shared = param3 as ReplayFlow
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						val started = param1 as StartPolicy
						// An eager policy collects upstream immediately. A lazy policy waits at
						// label 2 for the subscription count to satisfy SubscriberPredicate and
						// then collects at label 3. Any other policy is driven by the commands it
						// derives from the subscription count.
						if (started === StartPolicies.eager) {
							label = 1
							if (upstream.collect(shared, this) === coroutineSuspended) {
								return coroutineSuspended
							}
							return Unit
						}
						if (started !== StartPolicies.lazy) {
							// Start and stop the upstream collection following the policy's commands.
							val subscriptions = (shared as SharedFlowBase).subscriptionCount()
							val commandBlock = CommandBlock(started, null)
							val defaultConcurrency = FlowDefaults.defaultConcurrency
							val emptyContext = EmptyCoroutineContext
							val overflow = OverflowPolicy.SUSPEND
							// The policy's commands are produced from the subscription count,
							// filtered, and made distinct. Each command is handed to a new case-9
							// handler through LatestBlock, and the result is collected with a
							// discarding collector.
							val commands = TransformingFlow(commandBlock, subscriptions, emptyContext, -2, overflow)
							val predicate = PredicateBlock(2, null, 6)
							val distinctCommands =
								FlowOps.distinctValues(FlowOps.distinctValues(FilteredFlow(commands, predicate, 0)))
							val initialValue = receiver
							// The handler gets a null completion and keeps the initial value in
							// param3, which is where body 9 reads it.
							val commandHandler = CoroutineBlock(upstream, shared, initialValue, null, 9)
							label = 4
							val latestBlock = LatestBlock(commandHandler, null)
							val collected = FlowOps.buffered(
								TransformingFlow(latestBlock, distinctCommands, emptyContext, -2, overflow), 0
							).collect(DiscardCollector.instance, this)
							if (collected === coroutineSuspended) {
								return coroutineSuspended
							}
							return Unit
						}
						val subscriptions = (shared as SharedFlowBase).subscriptionCount()
						val predicate = SubscriberPredicate(2, null, 1)
						label = 2
						if (FlowOps.first(subscriptions, predicate, this) === coroutineSuspended) {
							return coroutineSuspended
						}
					}
					1 -> {
						ResultHelper.throwOnFailure(result)
						return Unit
					}
					2 -> ResultHelper.throwOnFailure(result)
					3, 4 -> {
						ResultHelper.throwOnFailure(result)
						return Unit
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				// Reached only on the lazy path, after a qualifying subscription count has been
				// seen.
				label = 3
				if (upstream.collect(shared, this) !== coroutineSuspended) {
					return Unit
				}
				return coroutineSuspended
			}
			11 -> {
				var scope: CoroutineScopeHandle
				var scale: FloatBox
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						scope = receiver as CoroutineScopeHandle
						scale = FloatBox()
						// Scale starts at 1.0, so the first pass enters the frame loop without
						// waiting.
						scale.value = 1.0f
					}
					1 -> {
						scale = param1 as FloatBox
						scope = receiver as CoroutineScopeHandle
						ResultHelper.throwOnFailure(result)
						// A zero scale resumed from a frame waits until the snapshot flow of the
						// scale satisfies PositivePredicate before running the next frame.
						if (scale.value == 0.0f) {
							// Wait until the scale becomes usable again.
							val scaleReader = ScaleReader(scope, 11)
							val readerBlock = ScopedLambda(scaleReader, null)
							val scaleFlow = SnapshotFlow(readerBlock, 2)
							val predicate = PositivePredicate(2, null)
							receiver = scope
							param1 = scale
							label = 2
							if (FlowOps.first(scaleFlow, predicate, this) === coroutineSuspended) {
								return coroutineSuspended
							}
						}
					}
					2 -> {
						scale = param1 as FloatBox
						scope = receiver as CoroutineScopeHandle
						ResultHelper.throwOnFailure(result)
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				// Each pass runs FrameBlock inside withFrameNanos on the context's frame clock.
				// Scope and scale are kept in receiver and param1 across the suspension. The loop
				// ends only when the context holds the infinite-policy key, after
				// PolicyErrors.unsupported() is called.
				while (true) {
					val state = param2 as MutableValue
					val runner = param3 as AnimationRunner
					val frameBlock = FrameBlock(state, runner, scale, scope, 3)
					receiver = scope
					param1 = scale
					label = 1
					if (context.get(AnimationKeys.infinitePolicyKey) != null) {
						PolicyErrors.unsupported()
						break
					}
					if (FrameClocks.clockOf(context).withFrameNanos(frameBlock, this) === coroutineSuspended) {
						return coroutineSuspended
					}
					if (scale.value == 0.0f) {
						val scaleReader = ScaleReader(scope, 11)
						val readerBlock = ScopedLambda(scaleReader, null)
						val scaleFlow = SnapshotFlow(readerBlock, 2)
						val predicate = PositivePredicate(2, null)
						receiver = scope
						param1 = scale
						label = 2
						if (FlowOps.first(scaleFlow, predicate, this) === coroutineSuspended) {
							return coroutineSuspended
						}
					}
				}
				return null
			}
			12 -> {
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						// The body fails fast if the calling scope is already cancelled, before it
						// tries to lock.
						Jobs.ensureActive((receiver as CoroutineScopeHandle).coroutineContext())
						val mutex = (param2 as MutexHolder).mutex as Mutex
						val block = param3 as Function2<Any?, Any?, Any?>
						receiver = mutex
						param1 = block as SuspendLambdaBase
						label = 1
						// Locking starts through MutexLockBlock. If the lock is taken without
						// suspending, this instance resumes itself through its interceptor. In
						// every case the body returns COROUTINE_SUSPENDED, so label 1 is always
						// entered through a resume.
						if (CoroutineStarts.startWithReceiver(MutexLockBlock.instance, mutex, this) !== coroutineSuspended) {
							CoroutineStarts.intercepted(this).resume(Unit)
						}
						return coroutineSuspended
					}
					1 -> {
						val block = (param1 as SuspendLambdaBase) as Function2<Any?, Any?, Any?>
						val lock = receiver as Mutex
						ResultHelper.throwOnFailure(result)
						// The block runs in a child scope while the lock is held. The mutex is
						// unlocked on success and on failure, both here and when the failure
						// arrives on the label-2 resume.
						try {
							receiver = lock
							param1 = null
							label = 2
							if (ScopeBuilders.coroutineScope(block, this) === coroutineSuspended) {
								return coroutineSuspended
							}
						} catch (e: Throwable) {
							lock.unlock(null)
							throw e
						}
						lock.unlock(null)
						return Unit
					}
					2 -> {
						val lock = receiver as Mutex
						try {
							ResultHelper.throwOnFailure(result)
						} catch (e: Throwable) {
							lock.unlock(null)
							throw e
						}
						lock.unlock(null)
						return Unit
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
			}
			13 -> {
				val cameraId = param2 as String
				val handle: CameraHandle
				val stateResult: Any?
				when (label) {
					0, 1 -> {
						val openResult: Any?
						if (label == 0) {
							ResultHelper.throwOnFailure(result)
							val opener = param1 as CameraOpener
							val params = param3 as OpenParams
							label = 1
							// Opens the camera with the given id and parameters. A null camera in
							// the result is logged and returns a CameraOpenResult with both values
							// null.
							openResult = opener.openCamera(cameraId, params, OpenCallback(5), this)
							if (openResult === coroutineSuspended) {
								return coroutineSuspended
							}
						} else {
							ResultHelper.throwOnFailure(result)
							openResult = result
						}
						val opened = (openResult as OpenResult).camera
						if (opened == null) {
							Log.e("CXCP", "Failed to open " + CameraIds.describe(cameraId) + "!")
							return CameraOpenResult(null, null)
						}
						handle = opened
						val states = handle.state
						// The body waits for the first camera state matching the predicate,
						// keeping the handle in receiver across the suspension.
						val predicate = PredicateBlock(2, null, 5)
						receiver = handle
						label = 2
						stateResult = FlowOps.first(states, predicate, this)
						if (stateResult === coroutineSuspended) {
							return coroutineSuspended
						}
					}
					2 -> {
						handle = receiver as CameraHandle
						ResultHelper.throwOnFailure(result)
						stateResult = result
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				val state = stateResult as CameraState?
				if (state is CameraOpened) {
					Log.i("CXCP", CameraIds.describe(cameraId) + " opened successfully.")
					val device = state.device
					return CameraOpenResult(device, handle)
				}
				Log.e("CXCP", "Failed to open " + CameraIds.describe(cameraId) + "!")
				return CameraOpenResult(null, null)
			}
			14 -> {
				val continuation: Continuation<Any?>
				val transactionResult: Any?
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						val element: CoroutineContext.Element? =
							(receiver as CoroutineScopeHandle).coroutineContext().get(ContextKeys.interceptor)
						// The caller's interceptor must be a ContinuationInterceptor, otherwise this cast
						// fails. The transaction runs on that same dispatcher.
						val dispatcher = element as ContinuationInterceptor
						val database = param1 as TransactionDatabase
						// The transaction context combines the dispatcher with a
						// TransactionElement. It also carries a ThreadLocalElement that binds the
						// database's suspending-transaction ThreadLocal to that context while the
						// block runs.
						val transactionElement = TransactionElement(dispatcher)
						val baseContext: CoroutineContext =
							ContextCombiner.combine(dispatcher as ContextElementBase, transactionElement)
						val suspendingTransactionContext: ThreadLocal<CoroutineContext> =
							database.getSuspendingTransactionContext()
						val transactionContext =
							baseContext.plus(ThreadLocalElement(baseContext, suspendingTransactionContext))
						// The continuation in param2 is kept in receiver during the transaction
						// and resumed with its result. If the block fails, throwOnFailure rethrows
						// at label 1 and this body does not resume that continuation.
						continuation = param2 as CancellableResume
						val block = param3 as TransactionBlock
						receiver = continuation
						label = 1
						transactionResult = ContextSwitch.withContext(transactionContext, block, this)
						if (transactionResult === coroutineSuspended) {
							return coroutineSuspended
						}
					}
					1 -> {
						continuation = receiver as Continuation<Any?>
						ResultHelper.throwOnFailure(result)
						transactionResult = result
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				continuation.resume(transactionResult)
				return Unit
			}
			15 -> {
				// The reference holds the entry of the run currently in progress. A new run
				// installs its own entry and cancels and joins the previous run's job before
				// calling the block on its value.
				val reference = param2 as AtomicReference<Any?>
				var entry: LatestEntry
				var blockResult: Any? = null
				if (label == 2) {
					entry = receiver as LatestEntry
					try {
						ResultHelper.throwOnFailure(result)
						blockResult = result
					} catch (e: Throwable) {
						// The loop clears the reference only while it still holds this run's
						// entry. For example, if run A installs eA and run B then swaps in eB, A's
						// compareAndSet(eA, null) fails, get() returns eB, and the loop exits
						// without clearing eB.
						while (!reference.compareAndSet(entry, null) && reference.get() === entry) {}
						throw e
					}
				} else {
					when (label) {
						0 -> {
							ResultHelper.throwOnFailure(result)
							val scope = receiver as CoroutineScopeHandle
							val job = Jobs.jobOf(scope.coroutineContext())
							// The value is computed from the scope before the entry is published,
							// so the entry pairs this run's job with its value.
							val value = (param1 as Function1<Any?, Any?>).invoke(scope)
							entry = LatestEntry(job, value)
							// Cancel the previous run before starting this one.
							val previous = reference.getAndSet(entry) as LatestEntry?
							if (previous != null) {
								val previousJob = previous.job
								receiver = entry
								label = 1
								if (Jobs.cancelAndJoin(previousJob, this) === coroutineSuspended) {
									return coroutineSuspended
								}
							}
						}
						1 -> {
							entry = receiver as LatestEntry
							ResultHelper.throwOnFailure(result)
						}
						else -> {
							ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
							return null
						}
					}
					try {
						val block = param3 as Function2<Any?, Any?, Any?>
						val value = entry.value
						receiver = entry
						label = 2
						blockResult = block.invoke(value, this)
						if (blockResult === coroutineSuspended) {
							return coroutineSuspended
						}
					} catch (e: Throwable) {
						while (!reference.compareAndSet(entry, null) && reference.get() === entry) {}
						throw e
					}
				}
				while (!reference.compareAndSet(entry, null) && reference.get() === entry) {}
				// Returns the block's result after the cleanup, whether the block finished at once
				// or on the label-2 resume.
				return blockResult
			}
			16 -> {
				val target = param1 as GestureTarget
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						val scope = receiver as CoroutineScopeHandle
						// Wraps the target in a TargetScope and runs a GestureBlock built from the
						// scope, handler and context through GestureRunner.run. On resume, label 1
						// only rethrows a failure.
						val targetScope = TargetScope(target)
						val handler = param2 as GestureHandler
						val gestureContext = param3 as GestureContext
						val block = GestureBlock(scope, handler, gestureContext, targetScope, null)
						label = 1
						if (GestureRunner.run(target, block, this) === coroutineSuspended) {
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
			17 -> {
				val tableIds = param2 as IntArray
				val hub = param1 as TableObserverHub
				var emitter: FlowEmitter
				var syncNeeded = false
				var contextResult: Any? = null
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						emitter = receiver as FlowEmitter
						// When onAdded returns true, the body first gets the database context
						// (label 1) and then runs SyncBlock in it (label 2) before it starts
						// collecting. Otherwise it collects straight away.
						if (hub.observedTables.onAdded(tableIds)) {
							val database = hub.database
							receiver = emitter
							label = 1
							contextResult = DatabaseContexts.contextFor(database, false, this)
							if (contextResult === coroutineSuspended) {
								return coroutineSuspended
							}
							syncNeeded = true
						}
					}
					1 -> {
						emitter = receiver as FlowEmitter
						ResultHelper.throwOnFailure(result)
						contextResult = result
						syncNeeded = true
					}
					2 -> {
						emitter = receiver as FlowEmitter
						ResultHelper.throwOnFailure(result)
					}
					// Collection never completes normally. On resume, a failure is rethrown and a
					// success throws KotlinNothingValueException, and in both cases the tables are
					// unregistered first.
					3 -> {
						try {
							ResultHelper.throwOnFailure(result)
							throw KotlinNothingValueException()
						} catch (e: Throwable) {
							hub.observedTables.onRemoved(tableIds)
							throw e
						}
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				if (syncNeeded) {
					val syncContext = contextResult as CoroutineContext
					val syncBlock = SyncBlock(hub, null, 19)
					receiver = emitter
					label = 2
					if (ContextSwitch.withContext(syncContext, syncBlock, this) === coroutineSuspended) {
						return coroutineSuspended
					}
				}
				try {
					val box = RefBox()
					val invalidations = hub.invalidations
					val tableNames = param3 as Array<String>
					// Invalidations are forwarded to the emitter through the collector, with
					// receiver cleared first. The body returns COROUTINE_SUSPENDED whatever
					// collect returns, and unregisters the tables if collect throws directly.
					val collector = InvalidationCollector(box, emitter, tableNames, tableIds)
					receiver = null
					label = 3
					invalidations.collect(collector, this)
					return coroutineSuspended
				} catch (e: Throwable) {
					hub.observedTables.onRemoved(tableIds)
					throw e
				}
			}
			18 -> {
				val deferredResult: Any?
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						val control = receiver as RequestControl
						val type = param1 as ControlType
						val parameters = param2 as Map<*, *>
						val priority = param3 as ParameterPriority
						label = 1
						// applyParameters yields a Deferred. The body awaits it at label 2 but
						// discards its value and completes with Unit, unlike body 8, which returns
						// the awaited value.
						deferredResult = RequestControl.applyParameters(control, type, parameters, priority, this)
						if (deferredResult === coroutineSuspended) {
							return coroutineSuspended
						}
					}
					1 -> {
						ResultHelper.throwOnFailure(result)
						deferredResult = result
					}
					2 -> {
						ResultHelper.throwOnFailure(result)
						return Unit
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				val deferred = deferredResult as Deferred<Any?>
				label = 2
				if (deferred.await(this) !== coroutineSuspended) {
					return Unit
				}
				return coroutineSuspended
			}
			else -> {
				val workerClassName = (param1 as WorkSpecInfo).workerClassName
				val worker = receiver as WorkerHandle
				val infoResult: Any?
				when (label) {
					0 -> {
						ResultHelper.throwOnFailure(result)
						val future = worker.foregroundInfoAsync()
						label = 1
						// The worker's foreground-info future is awaited with the worker passed
						// along. A null result ends in an illegalState error that names the worker
						// class.
						infoResult = ListenableAwaits.await(future, worker, this)
						if (infoResult === coroutineSuspended) {
							return coroutineSuspended
						}
					}
					1 -> {
						ResultHelper.throwOnFailure(result)
						infoResult = result
					}
					2 -> {
						ResultHelper.throwOnFailure(result)
						return result
					}
					else -> {
						ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				val info = infoResult as ForegroundInfo?
				if (info == null) {
					ThrowHelper.illegalState(
						"Worker was marked important ($workerClassName) but did not provide ForegroundInfo"
					)
					return null
				}
				val tag = WorkTags.tag
				WorkLogger.get().info(tag, "Updating notification for $workerClassName")
				val updater = param2 as ForegroundUpdater
				val appContext = param3 as Context
				val workId: UUID = worker.params.id
				// The notification update runs as a ForegroundUpdateTask on the task executor's
				// serial executor. The awaited outcome of that future becomes the body's result,
				// whether returned at once or on the label-2 resume.
				val executor = updater.taskExecutor.serialExecutor as Executor
				val task = ForegroundUpdateTask(updater, workId, info, appContext)
				val future = FutureBuilders.executeAsync(TaskAdapter(5, executor, task))
				label = 2
				val awaited = FutureSuspends.await(future, this)
				if (awaited !== coroutineSuspended) {
					return awaited
				}
				return coroutineSuspended
			}
		}
	}

	/** Runs the body directly with a plain value, as invoke does to start it. */
	@JvmName("invokeBody")
	fun invokeSuspend(result: Any?): Any? = invokeSuspend(Result.success(result))
}
