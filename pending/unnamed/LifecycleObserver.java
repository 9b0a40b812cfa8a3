package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Forwards lifecycle events to the holder's wait queue and to the state machine.
 */
public final class LifecycleObserver implements LifecycleEventListener {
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
   public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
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
                        ((Continuation)waiting.get(i)).resumeWith(Unit.UNIT);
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
               Unit unit = Unit.UNIT;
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
}
