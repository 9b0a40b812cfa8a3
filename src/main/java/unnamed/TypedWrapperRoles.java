package unnamed;

import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import javax.crypto.NoSuchPaddingException;

/**
 * Interfaces that TypedWrapper implements, whose real forms are private or name their methods
 * otherwise.
 */
public final class TypedWrapperRoles {
    private TypedWrapperRoles() {
    }

    /** Guava's Splitter.Strategy (package-private there). */
    public interface SplitStrategy {
        Iterator iterator(TypedWrapper.SharedSpec spec, CharSequence toSplit);
    }

    /** Tink's EngineFactory policy: a JCE engine for an algorithm. */
    public interface EngineFactory {
        Object createEngine(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
    }
}
