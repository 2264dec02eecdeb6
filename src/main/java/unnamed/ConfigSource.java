/*
 * A Config that also hands out another Config through getDelegate.
 */
package unnamed;

public interface ConfigSource extends Config
{
    Config getDelegate();
}
