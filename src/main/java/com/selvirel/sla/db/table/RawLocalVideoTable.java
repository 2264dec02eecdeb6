/*
 * Stores raw local videos waiting for upload in tb_raw_video and maps rows to UploadRawModel.
 * Three tag columns hold the model's tag array: element 0 in tagf, 1 in tags and 2 in tagt.
 * toUploadRaw rebuilds the array in that same order, so tags read back in the order they were
 * saved. updatePercent writes upload progress to the percent column, but toUploadRaw does not read
 * it back.
 */
package com.selvirel.sla.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.selvirel.sla.model.UploadRawModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;

public class RawLocalVideoTable extends BaseTable {
    private static final String LOG_TAG = "RawLocalVideoTable";

    private static final String TABLE = "tb_raw_video";

    // Column
    private static final String ID_COLUMN = "_id";
    private static final String TITLE_COLUMN = "title";

    private static final String USER_ID_COLUMN = "user_d";
    private static final String URL_COLUMN = "url";

    /**
     * Holds element 0 of the tag array; tags holds element 1 and tagt holds element 2.
     */
    private static final String TAG_FIRST_COLUMN = "tagf";
    private static final String TAG_COLUMN = "tags";
    private static final String TAG_THIRD_COLUMN = "tagt";
    private static final String VIDEO_STYLE_COLUMN = "video_style";
    private static final String VIDEO_ID_COLUMN = "video_id";

    private static final String VIDEO_SUB_STYLE_COLUMN = "video_sub_style";
    private static final String SUBTITLE_TYPE_COLUMN = "subtitle_type";

    /**
     * Written only by updatePercent; an inserted row has no percent value until then.
     */
    private static final String PERCENT_COLUMN = "percent";
    // Count SQL
    private static final String COUNT_SQL = "SELECT COUNT(" + ID_COLUMN + ") FROM " + TABLE;
    // Delete all SQL
    private static final String DELETE_ALL_SQL = "delete from " + TABLE;
    // Create table SQL
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE + "("
            + ID_COLUMN + " INTEGER PRIMARY KEY," + TITLE_COLUMN + " TEXT," + USER_ID_COLUMN + " TEXT,"
            + URL_COLUMN + " TEXT," + VIDEO_ID_COLUMN + " TEXT,"
            + TAG_COLUMN + " TEXT," + TAG_FIRST_COLUMN + " TEXT," + TAG_THIRD_COLUMN + " TEXT,"
            + VIDEO_STYLE_COLUMN + " TEXT," + VIDEO_SUB_STYLE_COLUMN + " TEXT,"
            + PERCENT_COLUMN + " INTEGER,"
            + SUBTITLE_TYPE_COLUMN + " INTEGER" + " )";

    public RawLocalVideoTable(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Builds the tag array as [tagf, tags, tagt], matching the indexes that insertRawVideo writes;
     * the user id and percent are not read.
     */
    private static UploadRawModel toUploadRaw(Cursor c) {
        UploadRawModel video = new UploadRawModel();
        video.setId(c.getString(c.getColumnIndex(VIDEO_ID_COLUMN)));
        video.setCnTitle(c.getString(c.getColumnIndex(TITLE_COLUMN)));
        video.setVideoUrl(c.getString(c.getColumnIndex(URL_COLUMN)));
        video.setVideoStyle(c.getString(c.getColumnIndex(VIDEO_STYLE_COLUMN)));
        video.setVideoSubstyle(c.getString(c.getColumnIndex(VIDEO_SUB_STYLE_COLUMN)));
        video.setSubtitleType(c.getInt(c.getColumnIndex(SUBTITLE_TYPE_COLUMN)));
        String[] tag = new String[]{c.getString(c.getColumnIndex(TAG_FIRST_COLUMN)), c.getString(c.getColumnIndex(TAG_COLUMN)),
                c.getString(c.getColumnIndex(TAG_THIRD_COLUMN))};
        video.setTagList(tag);
        return video;
    }

    /**
     * Counts rows with this video id, escaped as an SQL string literal.
     */
    public boolean hasRawVideo(String id) {
        String sql = "SELECT  COUNT(*) FROM " + RawLocalVideoTable.TABLE + " WHERE "
                + VIDEO_ID_COLUMN + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(id));
        int count = queryCount(sql);
        return count > 0;
    }

    /**
     * Runs the same statement as clearRawVideos, but returns false when there is no database or
     * SQLite fails, instead of only logging.
     */
    public boolean deleteAllRawVideos() {
        if (database == null) {
            return false;
        }
        try {
            database.execSQL(DELETE_ALL_SQL);
        } catch (SQLiteException e) {
            Log.e(LOG_TAG, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Returns false only when there is no database or SQLite raises an error; an id with no rows
     * still gives true.
     */
    public boolean deleteRawVideo(String id) {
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

    public void clearRawVideos() {
        try {
            database.execSQL(DELETE_ALL_SQL);
        } catch (SQLiteException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    public int countRawVideos() {
        return count(COUNT_SQL);
    }

    /**
     * The tag array must hold at least three entries or this throws
     * ArrayIndexOutOfBoundsException. Percent is left unset on insert, and the row gets the
     * current AppSettings user id.
     */
    public boolean insertRawVideo(UploadRawModel video) {
        ContentValues values = new ContentValues();
        values.put(USER_ID_COLUMN, AppSettings.getUserId());
        values.put(VIDEO_ID_COLUMN, video.getId());
        values.put(TITLE_COLUMN, video.getCnTitle());
        values.put(URL_COLUMN, video.getVideoUrl());
        values.put(SUBTITLE_TYPE_COLUMN, video.getSubtitleType());
        values.put(VIDEO_STYLE_COLUMN, video.getVideoStyle());
        values.put(VIDEO_SUB_STYLE_COLUMN, video.getVideoSubstyle());

        values.put(TAG_COLUMN, video.getTagList()[1]);
        values.put(TAG_FIRST_COLUMN, video.getTagList()[0]);
        values.put(TAG_THIRD_COLUMN, video.getTagList()[2]);
        return database.insert(TABLE, ID_COLUMN, values) > 0;
    }

    public List<UploadRawModel> getRawVideosForUser() {
        // Orders by highest _id first, so the most recently inserted rows come first.
        return queryRawVideos("select * from " + TABLE + " where "+USER_ID_COLUMN+" = \""+AppSettings.getUserId()+ "\" order by "+ID_COLUMN+" desc");
    }

    public List<UploadRawModel> queryRawVideos(String sql) {
        List<UploadRawModel> result = new ArrayList<UploadRawModel>();
        queryList(sql, result, c -> toUploadRaw(c));
        return result;
    }

    /**
     * Returns every row for this id; insertRawVideo does not check for an existing id, so one id
     * can have several rows.
     */
    public List<UploadRawModel> getRawVideosForVideo(String video) {
        return queryRawVideos("select * from " + TABLE + " where " + VIDEO_ID_COLUMN + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(video)));
    }
    /**
     * Matches by video_id through a bound argument, and returns false when no row has that id.
     */
    public boolean updatePercent(String videoId, int percent) {
        String whereClause = VIDEO_ID_COLUMN + "=? ";
        String[] whereArgs = {String.valueOf(videoId)};
        ContentValues values = new ContentValues();
        values.put(PERCENT_COLUMN, percent);
        int rows = database.update(TABLE, values, whereClause, whereArgs);
        return rows > 0;
    }
}
