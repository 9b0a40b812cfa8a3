package unnamed;

import java.util.ArrayList;

public abstract class StateUtils {
   public static StateImpl createState(Object value) {
      UnifiedFunction policy = UnifiedFunction.KIND_SIX;
      return new StateImpl(value, policy);
   }

   public static final ScoringSource rememberState(Key key, Composer composer) {
      NoKey noKey = NoKey.INSTANCE;
      // Composer slots are read in a fixed order (producer, state, effect block). Reordering these
      // reads would hand each one another slot's value across recompositions.
      boolean changed = composer.changed(noKey) | composer.changed(key);
      Object remembered = composer.rememberedValue();
      Sentinel empty = ComposerSentinels.EMPTY;
      if (changed || remembered == empty) {
         remembered = new EffectBlock(noKey, key, null, 2);
         composer.updateRememberedValue(remembered);
      }

      BinaryFunction producer = (BinaryFunction)remembered;
      Object rememberedState = composer.rememberedValue();
      // The state slot is created once and holds EmptyValue until the effect produces a value.
      if (rememberedState == empty) {
         rememberedState = createState(EmptyValue.INSTANCE);
         composer.updateRememberedValue(rememberedState);
      }

      ScoringSource state = (ScoringSource)rememberedState;
      boolean producerChanged = composer.changed(producer);
      Object block = composer.rememberedValue();
      if (producerChanged || block == empty) {
         block = new EffectBlock(producer, state, null, 1);
         composer.updateRememberedValue(block);
      }

      // The effect restarts whenever the key changes.
      EffectsKt.LaunchedEffect(key, noKey, (BinaryFunction)block, composer);
      return state;
   }

   public static final ScoringSource rememberUpdatedState(Object value, Composer composer) {
      Object remembered = composer.rememberedValue();
      if (remembered == ComposerSentinels.EMPTY) {
         remembered = createState(value);
         composer.updateRememberedValue(remembered);
      }

      ScoringSource state = (ScoringSource)remembered;
      // The value is written on every call, so readers always see the latest argument.
      state.setValue(value);
      return state;
   }

   /**
    * Recursively flattens nested arrays, for example {1, {2, {3}}, 4} becomes {1, 2, 3, 4}.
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

   public static final ItemList obtainItemList() {
      StateHolder holder = ThreadLocals.CONTEXT;
      ItemList list = (ItemList)holder.get();
      // Each thread gets one list, created lazily on first use.
      if (list == null) {
         list = new ItemList(new Item[0]);
         holder.set(list);
      }

      return list;
   }

   public static final ScopedState createScopedState(Provider provider) {
      StateHolder scope = ThreadLocals.SCOPE;
      return new ScopedState(provider, null);
   }
}
