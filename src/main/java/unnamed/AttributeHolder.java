/*
 * Client transport contract that also exposes the transport's gRPC Attributes.
 */
package unnamed;

import io.grpc.Attributes;
import io.grpc.internal.ManagedClientTransport;

public interface AttributeHolder extends ManagedClientTransport {
    Attributes getAttributes();
}
