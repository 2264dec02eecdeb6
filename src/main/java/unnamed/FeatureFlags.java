/*
 * Holds one compile-time constant flag, which callers inline as true.
 */
package unnamed;

public class FeatureFlags {
    public static final boolean ENABLED = true;
}
