/*
 * Keeps one SQLiteOpenHelper for the app, built lazily from MainApplication's instance. Each
 * static method gets the writable database through db() and wraps it in a new table helper for
 * that single call. All of these methods are static synchronized, so they share the class lock and
 * run one at a time; getInstance takes the same lock, which Java allows because the lock is
 * reentrant. onCreate builds all four tables the first time the database file is opened.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.db.table.DraftVideoTable;
import com.selvirel.sla.db.table.ImitateVideoTable;
import com.selvirel.sla.db.table.RawLocalVideoTable;
import com.selvirel.sla.db.table.StudyWordsTable;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.DraftVideoModel;
import com.selvirel.sla.model.ImitateVideoModel;
import com.selvirel.sla.model.StudyWordModel;
import com.selvirel.sla.model.UploadRawModel;
import com.selvirel.sla.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one SQLite database: owns tb_draft_video, tb_imitate_video, tb_raw_video and
 * tb_study_words, and hands each call to the table class that holds its SQL.
 */
public class DbManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "sla.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, and that
     * method currently does nothing.
     */
    private static final int DB_VERSION = 1;

    private static DbManager instance;

    private DbManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized on the class, so two first callers cannot create two helpers.
     */
    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager(MainApplication.getInstance());
        }
        return instance;
    }

    /**
     * Runs only when sla.db does not exist yet, during the first getWritableDatabase call.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DraftVideoTable.CREATE_TABLE_SQL);
        db.execSQL(ImitateVideoTable.CREATE_TABLE_SQL);
        // Runs right after the imitate table's CREATE, so that table exists when its cover-url
        // statement executes.
        db.execSQL(ImitateVideoTable.ADD_COVER_URL_SQL);
        db.execSQL(RawLocalVideoTable.CREATE_TABLE_SQL);
        db.execSQL(StudyWordsTable.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * SQLiteOpenHelper keeps the database open after the first call, so later calls return the
     * same open database.
     */
    private static SQLiteDatabase db() {
        return getInstance().getWritableDatabase();
    }

    // ---- tb_draft_video ----

    public static synchronized boolean insertDraft(DraftVideoModel draft) {
        // Every method below builds a throwaway table object around the shared database, and none
        // keeps it after returning.
        return new DraftVideoTable(db()).insertDraft(draft);
    }

    /** The draft with that local id, or null. */
    public static synchronized DraftVideoModel getDraft(long id) {
        // Reuses the per-video query with the local id; only the first row is returned, and any
        // others are ignored.
        List<DraftVideoModel> drafts = new DraftVideoTable(db()).getDraftsForVideo(id);
        return drafts.isEmpty() ? null : drafts.get(0);
    }


    /**
     * The signed-in user's drafts as cells of the mine video grid (adapter type 2), marked as
     * drafts: title, copied file and local id.
     */
    public static synchronized List<BaseModel> getDrafts() {
        List<BaseModel> rows = new ArrayList<>();
        for (DraftVideoModel draft : new DraftVideoTable(db()).getDraftsForUser()) {
            VideoInfo row = new VideoInfo();
            // Each draft becomes a VideoInfo cell: title and subtitle both take the draft name,
            // and the video URL holds the draft's file.
            row.setDraft(true);
            // In DefaultItemStyle, MINE_VIDEO gets a view holder only on the mine grid page types
            // 126, 147, 148 and 129.
            row.setAdapterType(BaseModel.MINE_VIDEO);
            row.getVideo().setLocalVideoId(draft.getId());
            row.getVideo().setTitle(draft.getName());
            row.getVideo().setSubTitle(draft.getName());
            row.getVideo().setVideoUrl(draft.getUrl());
            rows.add(row);
        }
        return rows;
    }

    public static synchronized boolean updateDraftName(long id, String name) {
        return new DraftVideoTable(db()).updateDraftName(id, name);
    }

    public static synchronized boolean deleteDraft(long id) {
        return new DraftVideoTable(db()).deleteDraftForVideo(id);
    }

    // ---- tb_imitate_video ----

    public static synchronized boolean insert(ImitateVideoModel video) {
        // insert is overloaded, so the argument's static type decides the table: ImitateVideoModel
        // goes here, UploadRawModel goes to tb_raw_video.
        return new ImitateVideoTable(db()).insertImitateVideo(video);
    }

    // ---- tb_raw_video ----

    public static synchronized boolean insert(UploadRawModel video) {
        return new RawLocalVideoTable(db()).insertRawVideo(video);
    }

    /** The current user's pending raw videos, newest first. */
    public static synchronized List<UploadRawModel> getRawVideos() {
        return new RawLocalVideoTable(db()).getRawVideosForUser();
    }

    /** The pending raw video with that id, or null. */
    public static synchronized UploadRawModel getUploadRawById(String id) {
        List<UploadRawModel> videos = new RawLocalVideoTable(db()).getRawVideosForVideo(id);
        // Same first-row-or-null pattern as getDraft.
        return videos.isEmpty() ? null : videos.get(0);
    }

    public static synchronized boolean deleteById(String id) {
        // Deletes from tb_raw_video only.
        return new RawLocalVideoTable(db()).deleteRawVideo(id);
    }

    // ---- tb_study_words ----

    public static synchronized boolean insertStudyWord(StudyWordModel word) {
        return new StudyWordsTable(db()).insertStudyWord(word);
    }

    /** The current user's word-video links. */
    public static synchronized List<StudyWordModel> getStudyWords() {
        return new StudyWordsTable(db()).getStudyWordsForUser();
    }
}
