/*
 * Persists imitation video records in tb_imitate_video and maps rows to ImitateVideoModel through
 * BaseTable.queryList, using toImitateVideo as the mapper. String ids are quoted with
 * DatabaseUtils.sqlEscapeString before they go into SQL. Each row keeps the user id from the model
 * rather than from AppSettings.
 */
package com.selvirel.sla.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.selvirel.sla.model.ImitateVideoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;

public class ImitateVideoTable extends BaseTable {
    private static final String LOG_TAG = "ImitateVideoTable";

    private static final String TABLE = "tb_imitate_video";

    // Column
    private static final String ID_COLUMN = "_id";

    private static final String USER_ID_COLUMN = "user_d";
    private static final String URL_COLUMN = "url";
    private static final String VIDEO_ID_COLUMN = "video_id";
    private static final String COVER_URL_COLUMN = "cover_url";
    // Count SQL
    private static final String COUNT_SQL = "SELECT COUNT(" + ID_COLUMN + ") FROM " + TABLE;
    // Delete all SQL
    private static final String DELETE_ALL_SQL = "delete from " + TABLE;
    // Create table SQL
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE + "("
            + ID_COLUMN + " INTEGER PRIMARY KEY," + USER_ID_COLUMN + " TEXT,"
            + VIDEO_ID_COLUMN + " TEXT,"
            + URL_COLUMN + " TEXT" + " )";

    /**
     * The create statement has no cover_url column. This ALTER adds it with an empty-string
     * default, and insertImitateVideo and toImitateVideo both use that column, so it must have run
     * on the table first.
     */
    public static final String ADD_COVER_URL_SQL = "ALTER TABLE " + ImitateVideoTable.TABLE
            + " ADD COLUMN " + COVER_URL_COLUMN + " TEXT DEFAULT \"\"";

    public ImitateVideoTable(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Reads back every column except _id, including user_d.
     */
    private static ImitateVideoModel toImitateVideo(Cursor c) {
        ImitateVideoModel video = new ImitateVideoModel();
        video.setVideoId(c.getString(c.getColumnIndex(VIDEO_ID_COLUMN)));
        video.setUrl(c.getString(c.getColumnIndex(URL_COLUMN)));
        video.setUserId(c.getString(c.getColumnIndex(USER_ID_COLUMN)));
        video.setCoverUrl(c.getString(c.getColumnIndex(COVER_URL_COLUMN)));
        return video;
    }

    /**
     * String.valueOf turns a null id into the text null before escaping, so a null id matches rows
     * whose video_id is that text.
     */
    public boolean hasImitateVideoRecord(String id) {
        String sql = "SELECT  COUNT(*) FROM " + ImitateVideoTable.TABLE + " WHERE "
                + VIDEO_ID_COLUMN + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(id));
        int count = queryCount(sql);
        return count > 0;
    }

    /**
     * Returns false when there is no database or SQLite raises an error; an id with no matching
     * row still gives true.
     */
    public boolean deleteImitateVideo(String id) {
        if (database == null) {
            return false;
        }
        String sql = "delete from " + TABLE + " where " + VIDEO_ID_COLUMN + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(id));
        try {
            database.execSQL(sql);
        } catch (SQLiteException e) {
            Log.e(LOG_TAG, e.getMessage());
            return false;
        }
        return true;
    }

    public void deleteAllImitateVideos() {
        try {
            database.execSQL(DELETE_ALL_SQL);
        } catch (SQLiteException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    public int countImitateVideos() {
        return count(COUNT_SQL);
    }

    /**
     * Returns true when insert gives a positive row id; insert returns -1 on failure.
     */
    public boolean insertImitateVideo(ImitateVideoModel video) {
        ContentValues values = new ContentValues();
        values.put(USER_ID_COLUMN, video.getUserId());
        values.put(URL_COLUMN, video.getUrl());
        values.put(VIDEO_ID_COLUMN, video.getVideoId());
        values.put(COVER_URL_COLUMN, video.getCoverUrl());
        return database.insert(TABLE, ID_COLUMN, values) > 0;
    }

    public List<ImitateVideoModel> getImitateVideosForUser() {
        // Loads only the current AppSettings user's rows, with the id placed in double quotes.
        return queryImitateVideos("select * from " + TABLE + " where " + USER_ID_COLUMN+" = \""+AppSettings.getUserId()+"\"");
    }

    public List<ImitateVideoModel> queryImitateVideos(String sql) {
        List<ImitateVideoModel> result = new ArrayList<ImitateVideoModel>();
        queryList(sql, result, c -> toImitateVideo(c));
        return result;
    }

    /**
     * The long id goes into the SQL unquoted against the TEXT video_id column. SQLite applies the
     * column's text affinity to the number, so 42 matches a stored '42'.
     */
    public List<ImitateVideoModel> getImitateVideosForVideo(long video) {
        return queryImitateVideos("select * from " + TABLE + " where " + VIDEO_ID_COLUMN + " = " + video);
    }

}
