/*
 * Compose runtime helpers built on the composer's remembered-value slots. They create structurally
 * compared snapshot state, remember a state filled by an effect launched for a Flow, and keep a
 * remembered state set to the latest value. They also flatten nested arrays, hand out a per-thread
 * observer vector and create derived state.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DerivedStateObserver;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.internal.SnapshotThreadLocal;

import java.util.ArrayList;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public abstract class StateUtils {
   public static SnapshotMutableStateImpl createState(Object value) {
      // Under the structural policy, writing a value equal by equals to the current one counts as
      // no change.
      return new SnapshotMutableStateImpl(value, SnapshotStateKt.structuralEqualityPolicy());
   }

   public static final MutableState rememberState(Flow key, Composer composer) {
      CoroutineContext noKey = EmptyCoroutineContext.INSTANCE;
      // Each rememberedValue call moves to the next slot, so these three reads must happen in the
      // same order on every recomposition.
      boolean changed = composer.changed(noKey) | composer.changed(key);
      Object remembered = composer.rememberedValue();
      Object empty = Composer.Companion.getEmpty();
      // The producer is rebuilt when the flow instance changes. The empty context never changes,
      // so it only matters on the first composition.
      if (changed || remembered == empty) {
         remembered = new EffectBlock(noKey, key, null, 2);
         composer.updateRememberedValue(remembered);
      }

      Function2 producer = (Function2)remembered;
      Object rememberedState = composer.rememberedValue();
      // The state survives flow changes and starts out holding EmptyValue.INSTANCE.
      if (rememberedState == empty) {
         rememberedState = createState(EmptyValue.INSTANCE);
         composer.updateRememberedValue(rememberedState);
      }

      MutableState state = (MutableState)rememberedState;
      boolean producerChanged = composer.changed(producer);
      Object block = composer.rememberedValue();
      // The effect block is rebuilt only when the producer object changes.
      if (producerChanged || block == empty) {
         block = new EffectBlock(producer, state, null, 1);
         composer.updateRememberedValue(block);
      }

      // Keyed on the flow and the empty context, so passing a different flow cancels the running
      // effect and launches a new one.
      EffectsKt.LaunchedEffect(key, noKey, (Function2)block, composer, 0);
      return state;
   }

   public static final MutableState rememberUpdatedState(Object value, Composer composer) {
      Object remembered = composer.rememberedValue();
      if (remembered == Composer.Companion.getEmpty()) {
         remembered = createState(value);
         composer.updateRememberedValue(remembered);
      }

      MutableState state = (MutableState)remembered;
      // Runs on every call. Under the structural policy, setting an equal value records no change.
      state.setValue(value);
      return state;
   }

   /**
    * Recurses into nested Object arrays. For example, [1, [2, [3]], 4] becomes [1, 2, 3, 4]. Null
    * items and primitive arrays such as int[] are kept as single elements.
    */
   public static Object[] flattenArray(Object[] input) {
      ArrayList result = new ArrayList();
      for (Object item : input) {
         if (item instanceof Object[]) {
            Object[] flattened = flattenArray((Object[]) item);
            for (Object flat : flattened) {
               result.add(flat);
            }
         } else {
            result.add(item);
         }
      }
      return result.toArray();
   }

   public static final MutableVector obtainItemList() {
      // The vector is created on a thread's first call and reused after that, so all callers on
      // one thread share the same instance.
      SnapshotThreadLocal holder = ThreadLocals.CONTEXT;
      MutableVector list = (MutableVector)holder.get();
      if (list == null) {
         list = new MutableVector(new DerivedStateObserver[0], 0);
         holder.set(list);
      }

      return list;
   }

   public static final State createScopedState(Function0 provider) {
      // derivedStateOf reruns the provider only when state it read has changed.
      return SnapshotStateKt.derivedStateOf(provider);
   }
}
