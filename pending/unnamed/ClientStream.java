package unnamed;

public abstract class ClientStream {

    public abstract void start(ClientStreamListener clientStreamListener, Metadata metadata);

    public boolean isReady() {
        // Only DelayedClientStream reports not ready; subclasses may override this.
        return !(this instanceof DelayedClientStream);
    }

    /**
     * Ignored unless a subclass overrides it.
     */
    public void setMessageCompression(boolean z) {
    }

    public Attributes getAttributes() {
        return Attributes.EMPTY;
    }

    public abstract void request(int i);

    public abstract void cancel(String str, Throwable th);

    public abstract void halfClose();

    public abstract void sendMessage(Object obj);
}
