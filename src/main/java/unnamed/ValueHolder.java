package unnamed;

/**
 * Holds a single value.
 */
public class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
    @Override
    public String toString() {
        // Returns "null" when value is null.
        return String.valueOf(value);
    }
}
