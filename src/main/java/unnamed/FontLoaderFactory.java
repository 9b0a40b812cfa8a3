/*
 * Adds no members and only names a narrower kind of LoaderFactory.
 */
package unnamed;

public interface FontLoaderFactory extends LoaderFactory {}
