/*
 * Holds one boolean flag, which is set at construction and can be read or replaced afterwards.
 */
package unnamed;

public class ToggleState2 {
    private boolean enabled;

    public ToggleState2(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled(){
        return enabled;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }
}
