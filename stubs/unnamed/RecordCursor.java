package unnamed;

/** Stands for ExoPlayer's DownloadCursor (not served): a position over a count of records. */
public interface RecordCursor {
    int getCount();

    int getPosition();

    boolean moveToPosition(int position);
}
