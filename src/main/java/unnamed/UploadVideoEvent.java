package unnamed;

/**
 * Posted by UploadActivity when the user confirms an upload: the title, the video file and the
 * local draft id (0 for a video picked from the gallery). MineFragment starts the upload from it.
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
