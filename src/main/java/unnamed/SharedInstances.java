/*
 * Three static store slots, null until some code assigns them.
 */
package unnamed;

public abstract class SharedInstances {
    public static PrimaryStore primary;
    public static SecondaryStore secondary;
    public static TertiaryStore tertiary;
}
