package unnamed;

/** A transfer function of one colour component (compose-ui-graphics' DoubleFunction). */
public interface TransferCurve {
    double transform(double x);
}
