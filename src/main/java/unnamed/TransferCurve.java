package unnamed;

/** A transfer function of one colour component (compose-ui-graphics' DoubleFunction under the tree's name). */
public interface TransferCurve {
    double transform(double x);
}
