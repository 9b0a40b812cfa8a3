package unnamed;

/**
 * A DoubleSource whose evaluate ignores scope and environment and returns the stored value.
 */
public final class ConstantDoubleSource extends DoubleSource {
    public double value;

    @Override // unnamed.DoubleSource
    public final double evaluate(EvalScope scope, EvalEnv env) {
        return this.value;
    }
}
