/*
 * Looks up an AdapterEntry by class, with a separate existence check.
 */
package unnamed;

public interface TypeRegistry {
  AdapterEntry getAdapter(Class clazz);
  boolean hasAdapter(Class clazz);
}
