package unnamed;

/**
 * Posted when the study-circle note count changes.
 */
public class StudyNoteEvent {
    private int note;
    private boolean show;

    public StudyNoteEvent(int note, boolean show) {
        this.note = note;
        this.show = show;
    }

    public int getNote() {
        return note;
    }

    public boolean isShow() {
        return show;
    }
}
