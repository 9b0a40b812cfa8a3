/*
 * A singleton coroutine context with no elements. Lookups find nothing, fold returns the initial
 * value untouched, plus returns the other context itself, and minusKey returns this same instance.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyContext implements CoroutineContext {
   public static final EmptyContext INSTANCE = new EmptyContext();

   // An empty context, as EmptyCoroutineContext: no elements, and plus gives the other context.
   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
      return null;
   }

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      return initial;
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return context;
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      return this;
   }

   @Override
   public String toString() {
      // Prints the same name as the standard library's empty context.
      return "EmptyCoroutineContext";
   }
}
