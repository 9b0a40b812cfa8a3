/*
 * A TaskBase subclass that adds one settable data-source field.
 */
package unnamed;

public final class ExtendedTask extends TaskBase {
    public TaskSource dataSource;
}
