/*
 * Single-method contract that turns a MapSource into a MapResult.
 */
package unnamed;

public interface Mapper {
    MapResult map(MapSource source);
}
