package unnamed;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Forwards lifecycle events to the holder's wait queue and to the state machine.
 */
public final class LifecycleObserver implements LifecycleEventObserver {
   public final ContextScope scope;
   public final SignalHolder holder;
   public final StateMachine state;
   public final Dispatcher dispatcher;
   public final View view;

   public LifecycleObserver(ContextScope scope, SignalHolder holder, StateMachine state, Dispatcher dispatcher, View view) {
      this.scope = scope;
      this.holder = holder;
      this.state = state;
      this.dispatcher = dispatcher;
      this.view = view;
   }

   @Override
   public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      switch (event) {
         case ON_START:
            SignalHolder signalHolder = this.holder;
            if (signalHolder != null) {
               WaitQueue queue = (WaitQueue)signalHolder.queue;
               // The nested lock on the same object is reentrant, so it does not deadlock.
               synchronized (queue.lock) {
                  boolean resumed;
                  synchronized (queue.lock) {
                     resumed = queue.resumed;
                  }

                  // Waiters are resumed once only: after resumed is set, later starts leave the
                  // queue alone.
                  if (!resumed) {
                     // Swap the lists so new waiters go to the other one while these are resumed
                     ArrayList waiting = (ArrayList)queue.waiting;
                     queue.waiting = (ArrayList)queue.pending;
                     queue.pending = waiting;
                     queue.resumed = true;
                     int size = waiting.size();
                     for (int i = 0; i < size; i++) {
                        ((Continuation)waiting.get(i)).resumeWith(Unit.INSTANCE);
                     }

                     // The drained list is cleared so it can serve as the empty pending list on
                     // the next swap.
                     waiting.clear();
                  }
               }
            }

            // Only a start that follows a stop wakes a waiter. The waiter is taken under the lock
            // and resumed outside it, so the continuation never runs while holding the lock.
            StateMachine machine = this.state;
            WaiterContinuation waiter = null;
            synchronized (machine.lock) {
               if (machine.stopped) {
                  machine.stopped = false;
                  waiter = machine.takeWaiter();
               }
            }

            if (waiter != null) {
               Unit unit = Unit.INSTANCE;
               ((WaiterContinuationImpl)waiter).resumeWith(unit);
            }
            break;
         case ON_STOP:
            StateMachine stateMachine = this.state;
            synchronized (stateMachine.lock) {
               stateMachine.stopped = true;
               // Leaving the synchronized block through break still releases the lock.
               break;
            }
         case ON_DESTROY:
            this.state.destroy();
            break;
         case ON_CREATE:
            // UNDISPATCHED runs the task at once on the calling thread until its first suspension.
            BuildersKt.launch(this.scope, null, CoroutineStart.UNDISPATCHED, new SuspendTask(this.dispatcher, this.state, owner, this, this.view, null, 5), 1);
            break;
         // Pause, resume and any-event need no action.
         case ON_PAUSE:
            break;
         case ON_RESUME:
            break;
         case ON_ANY:
            break;
         default:
            Errors.unreachable();
      }

   }

   // compose-ui's window recomposer observer reaches into the runtime's Latch and Recomposer and
   // compose-ui's MotionDurationScaleImpl, which keep this state private or internal. These are
   // the smallest forms of what onStateChanged uses.

   /** The pausable frame clock: its latch, which holds frames back while the clock is paused. */
   public static class SignalHolder {
      public final WaitQueue queue = new WaitQueue();
   }

   /** A latch: its lock, whether it is open, and the continuations waiting for it (two lists swapped). */
   public static class WaitQueue {
      public final Object lock = new Object();
      public boolean resumed = true;
      public ArrayList waiting = new ArrayList();
      public ArrayList pending = new ArrayList();
   }

   /** The recomposer: its lock, whether its frame clock is paused, the frame waiter, and cancel. */
   public static class StateMachine {
      public final Object lock = new Object();
      public boolean stopped;
      public WaiterContinuation waiter;
      public boolean destroyed;

      /** Takes the continuation waiting for a frame, leaving none. */
      public WaiterContinuation takeWaiter() {
         WaiterContinuation taken = waiter;
         waiter = null;
         return taken;
      }

      public void destroy() {
         destroyed = true;
      }
   }

   /** A continuation waiting for the clock to resume. */
   public interface WaiterContinuation {
   }

   public abstract static class WaiterContinuationImpl implements WaiterContinuation, Continuation<Unit> {
   }

   /** The animation duration scale that the window's settings observer updates. */
   public static class Dispatcher {
      public float scaleFactor = 1f;
   }

   // kotlinx-coroutines' launch with its default context, and the unreachable-branch error.
   static final class BuildersKt {
      static void launch(ContextScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
         kotlinx.coroutines.BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, start, block);
      }
   }

   static final class Errors {
      static void unreachable() {
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }
}
