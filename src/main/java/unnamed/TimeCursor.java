package unnamed;

import com.musicg.properties.FingerprintProperties;

public class TimeCursor {
    private FingerprintProperties timeScale = FingerprintProperties.getInstance();
    /**
     * Until setTicks runs, getSeconds works on this default and returns a large negative value.
     */
    private int ticks = Integer.MIN_VALUE;
    private float startTime = -1;
    private float endTime = -1;

    public int getTicks() {
        return ticks;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public float getSeconds() {
        // Casting first keeps the division in float. For example, 20 ticks at 4 robust points per
        // frame and 5 frames per second gives 1.0.
        return (float) ticks / timeScale.getNumRobustPointsPerFrame() / timeScale.getFps();
    }

    public void setTicks(int ticks) {
        this.ticks = ticks;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(float endTime) {
        this.endTime = endTime;
    }
}
