/*
 * Contract that supplies a timestamp and a time offset as long values.
 */
package unnamed;

public interface TimestampProvider {
    long getTimestamp();

    long getTimeOffset();
}
