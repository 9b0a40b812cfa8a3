/*
 * Enum with two constants, Shown and Hidden.
 */
package unnamed;

public enum Visibility {
    Shown,
    Hidden
}
