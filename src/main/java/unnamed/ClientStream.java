package unnamed;

import io.grpc.Attributes;
import io.grpc.ClientCall;
import io.grpc.Metadata;

public abstract class ClientStream {

    public abstract void start(ClientCall.Listener clientStreamListener, Metadata metadata);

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

    /**
     * The call that buffers until the real one is there (grpc-core's DelayedClientCall): not
     * ready until then.
     */
    public abstract static class DelayedClientStream extends ClientStream {
    }
}
