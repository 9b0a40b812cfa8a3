/*
 * Holds five fixed settings plus a label, with value equality over the four booleans and the
 * secure-flag policy. The only constructor sets every boolean to true, the policy to Inherit and
 * the label to empty, so all instances compare equal.
 */
package unnamed;

import androidx.compose.ui.window.SecureFlagPolicy;

public final class RenderOptions {
    public final boolean primaryEnabled;
    public final boolean secondaryEnabled;
    public final SecureFlagPolicy inheritMode;
    public final boolean tertiaryEnabled;
    public final boolean quaternaryEnabled;
    public final String label;

    public RenderOptions() {
        this.primaryEnabled = true;
        this.secondaryEnabled = true;
        this.inheritMode = SecureFlagPolicy.Inherit;
        this.tertiaryEnabled = true;
        this.quaternaryEnabled = true;
        this.label = "";
    }

    // label is not part of equality
    @Override
    public boolean equals(Object obj) {
        // Identity short-cuts to true; otherwise obj must be a RenderOptions with the same four
        // booleans and the same policy constant.
        if (this != obj) {
            if (obj instanceof RenderOptions) {
                RenderOptions renderOptions = (RenderOptions) obj;
                boolean otherPrimary = renderOptions.primaryEnabled;
                if (this.primaryEnabled == otherPrimary
                        && this.secondaryEnabled == renderOptions.secondaryEnabled
                        && this.inheritMode == renderOptions.inheritMode
                        && this.tertiaryEnabled == renderOptions.tertiaryEnabled
                        && this.quaternaryEnabled == renderOptions.quaternaryEnabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Draws on exactly the five fields that equals compares, each mixed in with a factor of
        // 31.
        int first = Helpers.mixHash(Boolean.hashCode(this.primaryEnabled) * 31, 31, this.secondaryEnabled);
        int second = Helpers.mixHash((this.inheritMode.hashCode() + first) * 31, 31, this.tertiaryEnabled);
        return Boolean.hashCode(this.quaternaryEnabled) + second;
    }
}
