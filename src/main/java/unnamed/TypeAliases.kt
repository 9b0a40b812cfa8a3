@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

// The tree's names for library types that Kotlin files use.
typealias MutableHolder<T> = androidx.compose.runtime.MutableState<T>
typealias SuspendLambdaBase = kotlin.coroutines.jvm.internal.SuspendLambda
typealias Gson = com.google.gson.Gson
typealias Messenger = androidx.compose.material3.SnackbarHostState

// kotlinx-coroutines flow collectors (DistinctFlowCollector.kt); see CoroutineFacades.kt for NullableHolder.value.
typealias EventEmitter = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias NullableHolder = kotlin.jvm.internal.Ref.ObjectRef<Any?>

// DataStore's cache states (androidx.datastore.core, internal there), for ObservableStateHolder.kt and FlowCollectCoroutine.kt.
typealias HolderState = androidx.datastore.core.State<Any?>
typealias IdleState = androidx.datastore.core.UnInitialized
typealias StaleState = androidx.datastore.core.ReadException<Any?>
typealias VersionedState = androidx.datastore.core.Data<Any?>
typealias FinalState = androidx.datastore.core.Final<Any?>
typealias StateCollector = kotlinx.coroutines.flow.FlowCollector<Any>

// DataStore's store internals (FlowCollectCoroutine.kt; see DataStoreInternals.kt).
typealias StoreImpl = androidx.datastore.core.DataStoreImpl<Any?>
typealias StoreState = androidx.datastore.core.State<Any?>
typealias ReadFailure = androidx.datastore.core.ReadException<Any?>
typealias InitJob = androidx.datastore.core.RunOnce

// An answer key: question number -> option letter (CreateTestContinuation).
typealias AnswerKeyMap = Map<Int, String>
// OmrSheetProcessor and CoroutineBlock (issue 6).
typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
typealias CoroutineScopeHandle = kotlinx.coroutines.CoroutineScope
typealias SerializerConfig = com.google.gson.GsonBuilder
typealias AnswerSerializer = com.google.gson.Gson
typealias TextRecognizerClient = com.google.mlkit.vision.text.TextRecognizer
typealias RecognizedText = com.google.mlkit.vision.text.Text
typealias ProcessOutcome = ProcessingResult
typealias ProcessSuccess = ProcessingSuccess
typealias SheetResult = ProcessingSuccess

// foundation's press interactions and interaction source (EmitSuspendLambda.kt, SessionCollectContinuation.kt;
// see ClickableNodeForms.kt for Event(packedPosition) and the two-argument emit).
typealias Event = androidx.compose.foundation.interaction.PressInteraction.Press
typealias SuccessEvent = androidx.compose.foundation.interaction.PressInteraction.Release
typealias CancelledEvent = androidx.compose.foundation.interaction.PressInteraction.Cancel
typealias InteractionEvent = androidx.compose.foundation.interaction.Interaction
typealias EventSink = androidx.compose.foundation.interaction.MutableInteractionSource
// SuspendTask.kt and MultiStepSuspendLambda.kt: a holder of any value (the files use the name without a type argument,
// so they import this one as MutableHolder), a suspend block taking its continuation, kotlinx channels, CameraX's
// deferrable surfaces, camera2-pipe's graph, the stdlib's object ref, the Recomposer and lifecycle types.
typealias AnyMutableState = androidx.compose.runtime.MutableState<Any?>
typealias SuspendBlock = kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<Any?>, Any?>
typealias ValueChannel = kotlinx.coroutines.channels.Channel<Any?>
typealias ChannelCursor = kotlinx.coroutines.channels.ChannelIterator<Any?>
typealias DeferredSurface = androidx.camera.core.impl.DeferrableSurface
typealias SurfaceClosedException = androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
typealias SurfaceTimeoutException = kotlinx.coroutines.TimeoutCancellationException
typealias SurfaceConfiguration = androidx.camera.camera2.pipe.CameraGraph
typealias GraphSession = androidx.camera.camera2.pipe.CameraGraph.Session
typealias ValueRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>
typealias RunLoop = androidx.compose.runtime.Recomposer
typealias LifecycleHost = androidx.lifecycle.LifecycleOwner
typealias LifecycleWatcher = androidx.lifecycle.LifecycleEventObserver
typealias Step = kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<Any?>, Any?>

// BatchProcessingWorker (issue 7): the grader it calls OmrScanner, its result, and Gson's builder (sm2; see BatchGsonForms.kt).
typealias OmrScanner = OmrSheetProcessor
typealias BatchResult = ProcessingResult
typealias sm2 = com.google.gson.GsonBuilder
