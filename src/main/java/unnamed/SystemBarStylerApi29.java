/*
 * Declares nothing of its own, so applyTo keeps its parent's short-edges cutout mode.
 */
package unnamed;

public class SystemBarStylerApi29 extends SystemBarStylerApi28 {
}
