package unnamed;

/** Stands for musicg's fingerprint time settings (not served): ticks per unit and units per second. */
public class TimeScale {
    private static final TimeScale INSTANCE = new TimeScale();

    public static TimeScale getInstance() {
        return INSTANCE;
    }

    public int getTicksPerUnit() {
        return 480;
    }

    public int getUnitsPerSecond() {
        return 2;
    }
}
