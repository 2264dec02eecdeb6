package unnamed;

/**
 * Posted by the study circle once the user's study card (level, progress, study time) has loaded.
 */
public class StudyLevelEvent {
    public final int type;
    public final boolean flag;

    public StudyLevelEvent(int type, boolean flag) {
        this.type = type;
        this.flag = flag;
    }
}
