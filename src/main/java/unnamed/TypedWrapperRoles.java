package unnamed;

import androidx.compose.animation.core.AnimationVector;

import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import javax.crypto.NoSuchPaddingException;

/**
 * Interfaces that TypedWrapper implements, whose real forms are private or
 * name their methods otherwise.
 */
public final class TypedWrapperRoles {
    private TypedWrapperRoles() {
    }

    /** compose-animation's VectorizedFiniteAnimationSpec, with methods named for what they compute. */
    public interface VectorAnimationSpec {
        boolean isInfinite();

        long computeMaxDelta(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

        AnimationVector updateEndVelocity(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

        AnimationVector updateVelocity(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

        AnimationVector updateValue(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);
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
