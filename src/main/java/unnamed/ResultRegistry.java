package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Manages pending results and tasks, or converts between enums through two maps.
 */
public final class ResultRegistry {
    public final Map pendingResults;
    public final Map pendingTasks;

    public ResultRegistry() {
        // Weak keys let entries be collected without explicit removal; the synchronized wrapper
        // guards individual calls only.
        pendingResults = Collections.synchronizedMap(new WeakHashMap<>());
        pendingTasks = Collections.synchronizedMap(new WeakHashMap<>());
    }

    public ResultRegistry(Map pendingResults, Map pendingTasks) {
        this.pendingResults = pendingResults;
        this.pendingTasks = pendingTasks;
    }

    /**
     * Both builder maps start empty and mutable.
     */
    public static EnumConverterBuilder newBuilder() {
        EnumConverterBuilder builder = new EnumConverterBuilder();
        builder.fromProtoMap = new HashMap<>();
        builder.toProtoMap = new HashMap<>();
        return builder;
    }

    /**
     * Fails the pending results and tasks with the given status.
     *
     * @param issuedByRemote if {@code true}, then all pending results and tasks will be failed. If
     *     {@code false}, then only the entries flagged {@code true} will be failed.
     * @param status the status to use
     */
    public void failAll(boolean issuedByRemote, Status status) {
        HashMap results;
        HashMap tasks;
        // Copies are taken under each map's lock, so callbacks below run unlocked and may change
        // the maps without breaking iteration.
        synchronized (pendingResults) {
            results = new HashMap<>(pendingResults);
        }
        synchronized (pendingTasks) {
            tasks = new HashMap<>(pendingTasks);
        }

        for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
            // A null flag throws on unboxing when issuedByRemote is false.
            if (issuedByRemote || (Boolean) entry.getValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) tasks.entrySet()) {
            if (issuedByRemote || (Boolean) entry.getValue()) {
                ((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
            }
        }
    }

    /**
     * Looks the key up in pendingTasks; an absent key or a null value throws.
     */
    public Enum toProtoEnum(Object o) throws GeneralSecurityException {
        Enum e = (Enum) pendingTasks.get(o);
        if (e == null) {
            throw new GeneralSecurityException("Unable to convert object enum: ".concat(String.valueOf(o)));
        }
        return e;
    }

    /**
     * Looks the enum up in pendingResults; an absent key or a null value throws.
     */
    public Object fromProtoEnum(Enum e) throws GeneralSecurityException {
        Object o = pendingResults.get(e);
        if (o == null) {
            throw new GeneralSecurityException("Unable to convert proto enum: ".concat(String.valueOf(e)));
        }
        return o;
    }

    /**
     * The builder of Tink's EnumTypeProtoConverter (whose maps are private there): the two maps it
     * fills, from proto enum to object and back.
     */
    public static final class EnumConverterBuilder {
        public Map fromProtoMap;
        public Map toProtoMap;

        /** Maps the proto enum value and the object to each other. */
        public EnumConverterBuilder add(Enum protoEnum, Object value) {
            fromProtoMap.put(protoEnum, value);
            toProtoMap.put(value, protoEnum);
            return this;
        }

        /** The converter: proto enums to objects in the first map, objects to proto enums in the second. */
        public ResultRegistry build() {
            return new ResultRegistry(Collections.unmodifiableMap(fromProtoMap), Collections.unmodifiableMap(toProtoMap));
        }
    }
}
