package unnamed;

/**
 * Keeps the event list in step with paired events. Opening events are added, and ending events
 * remove the event they name as origin.
 */
public final class EventCollector implements EventEmitter {
    // selects which set of event types is handled
    public final int classId;
    public final EventList events;

    public EventCollector(EventList events, int i) {
        this.classId = i;
        this.events = events;
    }

    @Override // unnamed.EventEmitter
    public Object emit(Object obj, Continuation continuation) {
        // classId 0 handles the open, attach and result families. Any other id also handles start,
        // stop and cancel, and unknown event types are ignored.
        switch (this.classId) {
            case 0:
                // A non-Event argument fails with ClassCastException.
                Event event = (Event) obj;
                if (event instanceof OpenEvent) {
                    this.events.add(event);
                } else if (event instanceof CloseEvent) {
                    this.events.remove(((CloseEvent) event).origin);
                } else if (event instanceof AttachEvent) {
                    this.events.add(event);
                } else if (event instanceof DetachEvent) {
                    this.events.remove(((DetachEvent) event).origin);
                } else if (event instanceof ResultEvent) {
                    this.events.add(event);
                } else if (event instanceof SuccessEvent) {
                    this.events.remove(((SuccessEvent) event).origin);
                } else if (event instanceof FailureEvent) {
                    this.events.remove(((FailureEvent) event).origin);
                }
                // The continuation is not used, and emit returns Unit.UNIT directly.
                return Unit.UNIT;
            default:
                Event event2 = (Event) obj;
                if (event2 instanceof OpenEvent) {
                    this.events.add(event2);
                } else if (event2 instanceof CloseEvent) {
                    this.events.remove(((CloseEvent) event2).origin);
                } else if (event2 instanceof AttachEvent) {
                    this.events.add(event2);
                } else if (event2 instanceof DetachEvent) {
                    this.events.remove(((DetachEvent) event2).origin);
                } else if (event2 instanceof ResultEvent) {
                    this.events.add(event2);
                } else if (event2 instanceof SuccessEvent) {
                    this.events.remove(((SuccessEvent) event2).origin);
                } else if (event2 instanceof FailureEvent) {
                    this.events.remove(((FailureEvent) event2).origin);
                } else if (event2 instanceof StartEvent) {
                    this.events.add(event2);
                } else if (event2 instanceof StopEvent) {
                    this.events.remove(((StopEvent) event2).origin);
                } else if (event2 instanceof CancelEvent) {
                    this.events.remove(((CancelEvent) event2).origin);
                }
                return Unit.UNIT;
        }
    }
}
