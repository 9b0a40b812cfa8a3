/*
 * Declares nothing of its own, so applyTo sets the ALWAYS mode it inherits.
 */
package unnamed;

public class SystemBarStylerApi35 extends SystemBarStylerApi30 {
}
