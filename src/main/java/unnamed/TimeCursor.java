package unnamed;

public class TimeCursor {
    private TimeScale timeScale = TimeScale.getInstance();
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
        // Casting first keeps the division in float. For example, 960 ticks at 480 per unit and 2
        // units per second gives 1.0.
        return (float) ticks / timeScale.getTicksPerUnit() / timeScale.getUnitsPerSecond();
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
