/*
 * Gives library types the names that the package's other files use. An alias adds no class: each
 * name expands to its library type at compile time, so aliases with one expansion, such as
 * MutableValue and AnyMutableState, are interchangeable. The suppressions let these public names
 * reach library types that Kotlin otherwise hides from this module, such as the standard library's
 * internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

// Facades for library types that Kotlin files use.
typealias MutableHolder<T> = androidx.compose.runtime.MutableState<T>
/**
 * Internal to the standard library; naming it here relies on the file's INVISIBLE_REFERENCE
 * suppression.
 */
typealias SuspendLambdaBase = kotlin.coroutines.jvm.internal.SuspendLambda

// An answer key: question number -> option letter (CreateTestContinuation).
typealias AnswerKeyMap = Map<Int, String>
// OmrSheetProcessor and CoroutineBlock.
typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
typealias CoroutineScopeHandle = kotlinx.coroutines.CoroutineScope

// foundation's press interactions and interaction source (EmitSuspendLambda.kt, SessionCollectContinuation.kt;
// see ClickableNodeForms.kt for the two-argument emit).
typealias Event = androidx.compose.foundation.interaction.PressInteraction.Press
/**
 * Release and Cancel each carry the Press they end, so a listener can match them to it.
 */
typealias SuccessEvent = androidx.compose.foundation.interaction.PressInteraction.Release
typealias CancelledEvent = androidx.compose.foundation.interaction.PressInteraction.Cancel
typealias InteractionEvent = androidx.compose.foundation.interaction.Interaction
/**
 * A MutableInteractionSource receives interactions through emit and exposes them as a flow to
 * observers.
 */
typealias EventSink = androidx.compose.foundation.interaction.MutableInteractionSource
// SuspendTask.kt and MultiStepSuspendLambda.kt: a holder of any value (the files use the name without a type argument,
// so they import this one as MutableHolder), a suspend block taking its continuation, kotlinx channels, CameraX's
// deferrable surfaces, camera2-pipe's graph session, the stdlib's object ref, the Recomposer and lifecycle types.
typealias AnyMutableState = androidx.compose.runtime.MutableState<Any?>
/**
 * The JVM shape of a parameterless suspend function: it takes its continuation and returns either
 * its result or COROUTINE_SUSPENDED.
 */
typealias SuspendBlock = kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<Any?>, Any?>
typealias ValueChannel = kotlinx.coroutines.channels.Channel<Any?>
/**
 * A channel's iterator: hasNext suspends until an element arrives or the channel closes, and next
 * returns that element.
 */
typealias ChannelCursor = kotlinx.coroutines.channels.ChannelIterator<Any?>
typealias SurfaceClosedException = androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
typealias GraphSession = androidx.camera.camera2.pipe.CameraGraph.Session
/**
 * The box the Kotlin compiler makes for a captured var, so that a lambda can write it; RefBox has
 * the same expansion.
 */
typealias ValueRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>
typealias LifecycleHost = androidx.lifecycle.LifecycleOwner
/**
 * Receives each lifecycle event of the host it is added to.
 */
typealias LifecycleWatcher = androidx.lifecycle.LifecycleEventObserver

// OmrSheetProcessor's library branches (see OmrSheetProcessorForms.kt for the members and forms).
typealias AnimVector = androidx.compose.animation.core.AnimationVector
typealias SpecSet = androidx.compose.animation.core.Animations
typealias FloatDecaySpec = androidx.compose.animation.core.FloatAnimationSpec
typealias RunnableScheduler = androidx.work.impl.DefaultRunnableScheduler
/**
 * Has the same shape as a kotlinx Job completion handler, whose argument is null after a normal
 * completion and is the cause otherwise.
 */
typealias CompletionAction = (Throwable?) -> Unit
typealias ModelStore = androidx.lifecycle.ViewModelStore
typealias ModelFactory = androidx.lifecycle.ViewModelProvider.Factory
typealias MutableExtras = androidx.lifecycle.viewmodel.MutableCreationExtras
typealias ModelClass = kotlin.reflect.KClass<androidx.lifecycle.ViewModel>
typealias ViewModelBase = androidx.lifecycle.ViewModel
typealias SavedStateFactory = androidx.lifecycle.SavedStateViewModelFactory
/**
 * Internal to lifecycle-viewmodel, like DataStoreImpl below; the file's suppressions make both
 * nameable.
 */
typealias SyncLock = androidx.lifecycle.viewmodel.internal.SynchronizedObject
typealias InteropFilter = androidx.compose.ui.input.pointer.PointerInteropFilter
typealias PointerEventData = androidx.compose.ui.input.pointer.PointerEvent
typealias LayoutCoords = androidx.compose.ui.layout.LayoutCoordinates
typealias LbFactory = io.grpc.internal.AutoConfiguredLoadBalancerFactory
typealias LbHelper = io.grpc.LoadBalancer.Helper
typealias LbRegistry = io.grpc.LoadBalancerRegistry
typealias InstanceSource = javax.inject.Provider<Any>
/**
 * Has the same expansion as InstanceSource, so either name accepts the other's values.
 */
typealias CachedSource = javax.inject.Provider<Any>
// datatransport's EventStore or SynchronizationGuard: one name stands for both.
typealias TransportComponent = Any
typealias WorkScheduling = com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
typealias DataStoreCore = androidx.datastore.core.DataStoreImpl<Any?>
typealias DataState = androidx.datastore.core.State<Any?>
typealias CtrHmacParams = com.google.crypto.tink.aead.AesCtrHmacAeadParameters
typealias CtrHmacKey = com.google.crypto.tink.aead.AesCtrHmacAeadKey
/**
 * Tink's holder of secret key bytes; reading them back requires a SecretKeyAccess token.
 */
typealias KeyMaterial = com.google.crypto.tink.util.SecretBytes
typealias ByteSeq = com.google.crypto.tink.util.Bytes
typealias PrefixVariant = com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant
typealias IvTagParams = com.google.crypto.tink.aead.AesEaxParameters
typealias IvTagVariant = com.google.crypto.tink.aead.AesEaxParameters.Variant
typealias AesTagParams = com.google.crypto.tink.aead.AesGcmParameters
typealias HpkeParams = com.google.crypto.tink.hybrid.HpkeParameters
/**
 * KemId, KdfId and AeadId are the three algorithm choices that an HPKE parameter set combines.
 */
typealias KemType = com.google.crypto.tink.hybrid.HpkeParameters.KemId
typealias KdfType = com.google.crypto.tink.hybrid.HpkeParameters.KdfId
typealias AeadType = com.google.crypto.tink.hybrid.HpkeParameters.AeadId
typealias MacParams = com.google.crypto.tink.mac.HmacParameters
typealias MacHash = com.google.crypto.tink.mac.HmacParameters.HashType
// HpkeParameters.Variant or HmacParameters.Variant: one name stands for both.
typealias OutputVariant = Any

// CoroutineBlock's library cases (see CoroutineBlockForms.kt for the members and forms).
typealias ParameterPriority = androidx.camera.core.impl.Config.OptionPriority
typealias BooleanBox = kotlin.jvm.internal.Ref.BooleanRef
typealias FloatBox = kotlin.jvm.internal.Ref.FloatRef
typealias RefBox = kotlin.jvm.internal.Ref.ObjectRef<Any?>
typealias ContextElementBase = kotlin.coroutines.CoroutineContext.Element
typealias CancellableResume = kotlinx.coroutines.CancellableContinuation<Any?>
/**
 * Decides when a shared flow's upstream runs, by emitting ShareCommand values that start or stop
 * it.
 */
typealias StartPolicy = kotlinx.coroutines.flow.SharingStarted
typealias FlowSource = kotlinx.coroutines.flow.Flow<Any?>
typealias ReplayFlow = kotlinx.coroutines.flow.MutableSharedFlow<Any?>
typealias SharedFlowBase = kotlinx.coroutines.flow.MutableSharedFlow<Any?>
typealias ShareCommand = kotlinx.coroutines.flow.SharingCommand
typealias FlowEmitter = kotlinx.coroutines.flow.FlowCollector<Any?>
/**
 * Internal flow behind transformLatest: a new upstream value cancels the transform still running
 * for the previous one.
 */
typealias TransformingFlow = kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest<Any?, Any?>
typealias InputScope = androidx.compose.ui.input.pointer.PointerInputScope
/**
 * Animatable over the generic AnimationVector, so one name covers values of any vector dimension.
 */
typealias AnimatableValue = androidx.compose.animation.core.Animatable<Any?, androidx.compose.animation.core.AnimationVector>
typealias AnimSpec = androidx.compose.animation.core.AnimationSpec<Any?>
typealias AnimationRunner = androidx.compose.animation.core.InfiniteTransition
typealias IntBounds = androidx.compose.ui.unit.IntRect
typealias TransactionDatabase = androidx.room.RoomDatabase
/**
 * The coroutine context element that marks a coroutine as running inside a Room transaction.
 */
typealias TransactionElement = androidx.room.TransactionElement
typealias TransactionBlock = suspend kotlinx.coroutines.CoroutineScope.() -> Any?
typealias TableObserverHub = androidx.room.TriggerBasedInvalidationTracker
typealias WorkerHandle = androidx.work.ListenableWorker
/**
 * WorkManager's stored description of one work request: its worker class, inputs, constraints and
 * state.
 */
typealias WorkSpecInfo = androidx.work.impl.model.WorkSpec
/**
 * Lets a running worker move itself into a foreground service with a notification.
 */
typealias ForegroundUpdater = androidx.work.impl.utils.WorkForegroundUpdater
