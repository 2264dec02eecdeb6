package unnamed;

/**
 * EventBus event: a video to upload from the mine tab (name, local path, and the draft's row id
 * when it was saved as a draft before, else 0).
 */
public class UploadVideoEvent {
    private final String name;
    private final String path;
    private final long draftId;

    public UploadVideoEvent(String name, String path, long draftId) {
        this.name = name;
        this.path = path;
        this.draftId = draftId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getDraftId() {
        return draftId;
    }
}
