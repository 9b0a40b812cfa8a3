/*
 * Abstract pair of hooks, visitStart and visitEnd, each given a Node.
 */
package unnamed;

public abstract class WalkerCallbacks {
    public abstract void visitStart(Node node);
    public abstract void visitEnd(Node node);
}
