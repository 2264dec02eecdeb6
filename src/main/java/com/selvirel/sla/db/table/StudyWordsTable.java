/*
 * Keeps the words chosen for study in tb_study_words, one row per word and video id, and maps rows
 * to StudyWordModel through BaseTable.queryList. Text lookups escape values with
 * DatabaseUtils.sqlEscapeString, while the delete by video places a long in the SQL unquoted.
 */
package com.selvirel.sla.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.selvirel.sla.model.StudyWordModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;

public class StudyWordsTable extends BaseTable {
    private static final String LOG_TAG = "StudyWordsTable";

    private static final String TABLE = "tb_study_words";

    // Column
    private static final String ID_COLUMN = "_id";
    private static final String WORD_COLUMN = "word";
    private static final String USER_ID_COLUMN = "user_d";
    private static final String VIDEO_ID_COLUMN = "video_id";
    // Count SQL
    private static final String COUNT_SQL = "SELECT COUNT(" + ID_COLUMN + ") FROM " + TABLE;
    // Delete all SQL
    private static final String DELETE_ALL_SQL = "delete from " + TABLE;
    // Create table SQL
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE + "("
            + ID_COLUMN + " INTEGER PRIMARY KEY," + USER_ID_COLUMN + " TEXT,"
            + VIDEO_ID_COLUMN + " TEXT,"
            + WORD_COLUMN + " TEXT" + " )";


    public StudyWordsTable(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Reads back video id, word and user id; _id is dropped.
     */
    private static StudyWordModel toStudyWord(Cursor c) {
        StudyWordModel video = new StudyWordModel();
        video.setVideoId(c.getString(c.getColumnIndex(VIDEO_ID_COLUMN)));
        video.setWord(c.getString(c.getColumnIndex(WORD_COLUMN)));
        video.setUserId(c.getString(c.getColumnIndex(USER_ID_COLUMN)));
        return video;
    }

    /**
     * True when any row holds this word, for any video or user.
     */
    public boolean hasStudyWord(String word) {
        String sql = "SELECT  COUNT(*) FROM " + StudyWordsTable.TABLE + " WHERE " + WORD_COLUMN + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(word));
        int count = queryCount(sql);
        return count > 0;
    }

    /**
     * The id goes in as a bare number against the TEXT video_id column, which SQLite compares
     * after giving the number text affinity. Returns false when there is no database or SQLite
     * raises an error.
     */
    public boolean deleteStudyWordsForVideo(long id) {
        if (database == null) {
            return false;
        }
        String sql = "delete from " + TABLE + " where " + VIDEO_ID_COLUMN + " = " + id ;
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
    public void deleteAllStudyWords() {
        try {
            database.execSQL(DELETE_ALL_SQL);
        } catch (SQLiteException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    public int countStudyWords() {
        return count(COUNT_SQL);
    }

    /**
     * Stores the current AppSettings user id, not the model's own user id, so a model built with
     * an empty user id still gets whatever AppSettings returns.
     */
    public boolean insertStudyWord(StudyWordModel video) {
        ContentValues values = new ContentValues();
        values.put(USER_ID_COLUMN, AppSettings.getUserId());
        values.put(WORD_COLUMN, video.getWord());
        values.put(VIDEO_ID_COLUMN, video.getVideoId());
        return database.insert(TABLE, ID_COLUMN, values) > 0;
    }

    public List<StudyWordModel> getStudyWordsForUser() {
        // Returns only the current user's words, with the id placed between double quotes.
        return queryStudyWords("select * from " + TABLE + " where "+USER_ID_COLUMN+" = \""+AppSettings.getUserId()+"\"");
    }

    public List<StudyWordModel> queryStudyWords(String sql) {
        List<StudyWordModel> result = new ArrayList<StudyWordModel>();
        queryList(sql, result, c -> toStudyWord(c));
        return result;
    }

    public List<StudyWordModel> getStudyWordsForVideo(String video) {
        return queryStudyWords("select * from " + TABLE + " where " + VIDEO_ID_COLUMN + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(video)));
    }
    /**
     * Returns all rows for this word across videos, with the word escaped as an SQL string
     * literal.
     */
    public List<StudyWordModel> getStudyWordsForWord(String word) {
        return queryStudyWords("select * from " + TABLE + " where " + WORD_COLUMN + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(word)));
    }
}
