/*
 * Holds a single mutable boolean flag, given at construction and changed only through setEnabled.
 */
package unnamed;

public class ToggleState {
   private boolean enabled;

   public ToggleState(boolean enabled) {
      this.enabled = enabled;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
