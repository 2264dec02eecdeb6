/*
 * Stores draft video records in the tb_draft_video SQLite table and maps rows to DraftVideoModel.
 * Writes go through ContentValues, or through execSQL with the ids built into the SQL. Reads go
 * through BaseTable.queryList with toDraftVideo as the mapper. Rows are matched by the video_id
 * column rather than the _id primary key, and each insert tags its row with the current
 * AppSettings user id.
 */
package com.selvirel.sla.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.selvirel.sla.model.DraftVideoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;

public class DraftVideoTable extends BaseTable {
    private static final String LOG_TAG = "DraftVideoTable";

    private static final String TABLE = "tb_draft_video";

    // Column
    private static final String ID_COLUMN = "_id";
    private static final String NAME_COLUMN = "name";
    private static final String TYPE_COLUMN = "type";
    private static final String ORIGINAL_URL_COLUMN = "original_url";
    /**
     * The column name is spelled user_d here, the same as in every other table class in this
     * package.
     */
    private static final String USER_ID_COLUMN = "user_d";
    private static final String URL_COLUMN = "url";
    private static final String SAVE_LOCAL_COLUMN = "save_local";

    private static final String DESCRIPTION_COLUMN = "description";
    private static final String VIDEO_ID_COLUMN = "video_id";
    // Count SQL
    private static final String COUNT_SQL = "SELECT COUNT(" + ID_COLUMN + ") FROM " + TABLE;
    // Delete all SQL
    private static final String DELETE_ALL_SQL = "delete from " + TABLE;
    // Create table SQL
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE + "("
            + ID_COLUMN + " INTEGER PRIMARY KEY," + USER_ID_COLUMN + " TEXT," + NAME_COLUMN + " TEXT,"
            + ORIGINAL_URL_COLUMN + " TEXT," + DESCRIPTION_COLUMN + " TEXT," + TYPE_COLUMN + " INTEGER,"
            + SAVE_LOCAL_COLUMN + " INTEGER," + VIDEO_ID_COLUMN + " INTEGER,"
            + URL_COLUMN + " TEXT" + " )";


    public DraftVideoTable(SQLiteDatabase db) {
        super(db);
    }

    /**
     * The model id comes from video_id, not from _id, and the user id column is not read back.
     */
    private static DraftVideoModel toDraftVideo(Cursor c) {
        DraftVideoModel video = new DraftVideoModel();
        video.setId(c.getLong(c.getColumnIndex(VIDEO_ID_COLUMN)));
        video.setName(c.getString(c.getColumnIndex(NAME_COLUMN)));
        video.setOriginalUrl(c.getString(c.getColumnIndex(ORIGINAL_URL_COLUMN)));
        video.setUrl(c.getString(c.getColumnIndex(URL_COLUMN)));
        video.setDescription(c.getString(c.getColumnIndex(DESCRIPTION_COLUMN)));
        video.setSaveLocal(c.getInt(c.getColumnIndex(SAVE_LOCAL_COLUMN)));
        video.setType(c.getInt(c.getColumnIndex(TYPE_COLUMN)));
        return video;
    }

    public boolean hasDraftForVideo(long id) {
        // Counts rows whose video_id equals id; the number goes straight into the SQL as a
        // literal.
        String sql = "SELECT  COUNT(*) FROM " + DraftVideoTable.TABLE + " WHERE " + VIDEO_ID_COLUMN + " = " + id;
        int count = queryCount(sql);
        return count > 0;
    }

    /**
     * Returns false when there is no database or SQLite raises an error; deleting an id that has
     * no rows still returns true.
     */
    public boolean deleteDraftForVideo(long id) {
        if (database == null) {
            return false;
        }
        String sql = "delete from " + TABLE + " where " + VIDEO_ID_COLUMN + " = " + id;
        try {
            database.execSQL(sql);
        } catch (SQLiteException e) {
            Log.e(LOG_TAG, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * SQLite errors are logged and the call returns normally.
     */
    public void deleteAllDrafts() {
        try {
            database.execSQL(DELETE_ALL_SQL);
        } catch (SQLiteException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    public int countDrafts() {
        return count(COUNT_SQL);
    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 on failure, so > 0 reports success; _id
     * is passed as the null-column hack argument for an empty row.
     */
    public boolean insertDraft(DraftVideoModel video) {
        ContentValues values = new ContentValues();
        values.put(USER_ID_COLUMN, AppSettings.getUserId());
        values.put(NAME_COLUMN, video.getName());
        values.put(URL_COLUMN, video.getUrl());
        values.put(ORIGINAL_URL_COLUMN, video.getOriginalUrl());
        values.put(SAVE_LOCAL_COLUMN, video.getSaveLocal());
        values.put(TYPE_COLUMN, video.getType());
        values.put(DESCRIPTION_COLUMN, video.getDescription());
        values.put(VIDEO_ID_COLUMN, video.getId());
        return database.insert(TABLE, ID_COLUMN, values) > 0;
    }

    public List<DraftVideoModel> getDraftsForUser() {
        // Selects drafts whose user_d matches the current AppSettings user id, which is placed
        // between double quotes in the SQL.
        return queryDrafts("select * from " + TABLE + " where " + USER_ID_COLUMN+" = \""+ AppSettings.getUserId()+"\"");
    }

    public List<DraftVideoModel> queryDrafts(String sql) {
        List<DraftVideoModel> result = new ArrayList<DraftVideoModel>();
        queryList(sql, result, c -> toDraftVideo(c));
        return result;
    }

    public List<DraftVideoModel> getDraftsForVideo(long video) {
        return queryDrafts("select * from " + TABLE + " where " + VIDEO_ID_COLUMN + " = " + video);
    }

    /**
     * Renames every draft row that has this video id, and returns false when none matched.
     */
    public boolean updateDraftName(long videoId, String name) {
        String whereClause = VIDEO_ID_COLUMN + "=? ";
        String[] whereArgs = {String.valueOf(videoId)};
        ContentValues values = new ContentValues();
        values.put(NAME_COLUMN, name);
        int rows = database.update(TABLE, values, whereClause, whereArgs);
        return rows > 0;
    }
}
