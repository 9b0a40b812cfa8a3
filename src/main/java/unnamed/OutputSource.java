/*
 * A Source that can also supply its Output through getOutput.
 */
package unnamed;

public interface OutputSource extends Source {
    Output getOutput();
}
