package unnamed;

public final class CompleterTagString extends PendingFuture {
    public final CompleterBackedFuture completerRef;

    public CompleterTagString(CompleterBackedFuture future) {
        this.completerRef = future;
    }

    @Override // unnamed.PendingFuture
    public final String pendingToString() {
        // A null result means the completer is no longer reachable, which the message reports.
        FutureCompleter completer = (FutureCompleter) this.completerRef.completerReference.get();
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        // Otherwise the pending text is the completer's tag in brackets.
        return "tag=[" + completer.tag + "]";
    }
}
