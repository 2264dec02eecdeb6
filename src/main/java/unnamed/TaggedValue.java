/*
 * Mutable holder pairing a label with a count and an enabled flag. The constructor sets all three,
 * and each has its own getter and setter with no validation, so null labels and negative counts
 * are kept.
 */
package unnamed;

public class TaggedValue {
    
    private boolean enabled;
    
    private String label;

    private int count;
    
    public TaggedValue(String label, int count, boolean enabled) {
        this.label = label;
        this.count = count;
        this.enabled = enabled;
    }

    public int getCount()
    {
        return count;
    }

    public String getLabel()
    {
        return label;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }
}
