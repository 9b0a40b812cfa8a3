/*
 * Keeps one Provider reference in a final public field.
 */
package unnamed;

import com.google.firebase.inject.Provider;

public final class ProviderHolder {
  public final Provider provider;

  public ProviderHolder(Provider provider) {
    this.provider = provider;
  }
}
