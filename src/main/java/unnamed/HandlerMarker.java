/*
 * A FunctionMarker subtype that declares no further members.
 */
package unnamed;

public interface HandlerMarker extends FunctionMarker {
}
