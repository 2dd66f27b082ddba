/*
 * Stores download records in one SQLite table, where a record is identified by the triple of vid,
 * quality and save path. saveInfo checks for a matching row and then updates it or inserts a new
 * one. deleteInfo removes rows that match the triple, and two queries split records by progress:
 * below 100 or exactly 100. Each public method opens the writable database and closes it before it
 * returns.
 */
package com.aliyun.vodplayer.core.downloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.utils.VcPlayerLog;

import java.util.ArrayList;
import java.util.List;

public class DownloadSqlHelper extends SQLiteOpenHelper {

    private static final String TAG = DownloadSqlHelper.class.getSimpleName();

    /**
     * Because the path is absolute, SQLiteOpenHelper opens the file on external storage instead of
     * in the app's own databases directory.
     */
    private static final String DB_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + "/demo_save/AliyunDownloadSql.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "download_media_info";
    private static final String KEY_VID = "vid";
    private static final String KEY_QUALITY = "quality";
    private static final String KEY_PROGRESS = "progress";
    private static final String KEY_SAVE_PATH = "savePath";
    private static final String KEY_TITLE = "title";
    private static final String KEY_COVER_URL = "coverUrl";
    private static final String KEY_DURATION = "duration";
    /**
     * The existence check, the update and the delete all use this one condition, so they agree on
     * which rows count as the same download.
     */
    private static final String SAME_INFO_WHERE_SQL = KEY_VID + " = ? AND " + KEY_QUALITY + " = ? AND " + KEY_SAVE_PATH + " = ? ";


    public DownloadSqlHelper(Context context) {
        // Passing a null cursor factory gives the default cursors.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createDownloadInfoTable(sqLiteDatabase);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


    private void createDownloadInfoTable(SQLiteDatabase db) {

        // The table has no primary key or unique constraint, so duplicate records are avoided only
        // by saveInfo's check-then-write.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " ( " +
                KEY_VID + " TEXT " + " , " +
                KEY_QUALITY + " TEXT " + " , " +
                KEY_PROGRESS + " INT " + " , " +
                KEY_SAVE_PATH + " TEXT " + " , " +
                KEY_TITLE + " TEXT " + " , " +
                KEY_COVER_URL + " TEXT " + " , " +
                KEY_DURATION + " INT " + "  " +
                ")");


    }

    /**
     * Saving vid "a", quality "HD", path "/x" twice updates the first row instead of adding a
     * second one; a null info is ignored.
     */
    public void saveInfo(final AliyunDownloadMediaInfo info) {
        if (info == null) {
            return;
        }
        SQLiteDatabase database = getWritableDatabase();
        if (isMediaInfoExists(database, info)) {
            updateDbInfo(database, info);
        } else {
            insertDbInfo(database, info);
        }
        database.close();
    }

    public void deleteInfo(AliyunDownloadMediaInfo info) {
        SQLiteDatabase database = getWritableDatabase();
        // Every row matching the triple is deleted; if none match, nothing changes.
        database.delete(TABLE_NAME, SAME_INFO_WHERE_SQL, getWhereClause(info));
        database.close();
    }

    public List<AliyunDownloadMediaInfo> getDownloadingMedias() {
        SQLiteDatabase database = getWritableDatabase();
        // Rows below 100 count as in progress; getDownloadedMedias takes only rows at exactly 100.
        Cursor query = database.query(TABLE_NAME, null, KEY_PROGRESS + " < 100 ", null, null, null, null);
        List<AliyunDownloadMediaInfo> mediaInfos = new ArrayList<>();
        if (query != null) {
            if (query.getCount() > 0) {
                // moveToFirst is safe to skip checking here because the count is above zero, so
                // the do-while reads the first row before advancing.
                query.moveToFirst();
                do {
                    mediaInfos.add(generateMediaInfo(query));
                } while (query.moveToNext());
            }
            query.close();
        }
        database.close();
        return mediaInfos;
    }

    public List<AliyunDownloadMediaInfo> getDownloadedMedias() {
        SQLiteDatabase database = getWritableDatabase();
        Cursor query = database.query(TABLE_NAME, null, KEY_PROGRESS + " = 100 ", null, null, null, null);
        List<AliyunDownloadMediaInfo> mediaInfos = new ArrayList<>();
        if (query != null) {
            if (query.getCount() > 0) {
                query.moveToFirst();
                do {
                    mediaInfos.add(generateMediaInfo(query));
                } while (query.moveToNext());
            }
            query.close();
        }
        database.close();
        return mediaInfos;
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter; only the seven
     * stored fields are filled.
     */
    private AliyunDownloadMediaInfo generateMediaInfo(Cursor query) {
        AliyunDownloadMediaInfo mediaInfo = new AliyunDownloadMediaInfo();
        mediaInfo.setVid(query.getString(query.getColumnIndex(KEY_VID)));
        mediaInfo.setQuality(query.getString(query.getColumnIndex(KEY_QUALITY)));
        mediaInfo.setSavePath(query.getString(query.getColumnIndex(KEY_SAVE_PATH)));
        mediaInfo.setProgress(query.getInt(query.getColumnIndex(KEY_PROGRESS)));
        mediaInfo.setTitle(query.getString(query.getColumnIndex(KEY_TITLE)));
        mediaInfo.setDuration(query.getInt(query.getColumnIndex(KEY_DURATION)));
        mediaInfo.setCoverUrl(query.getString(query.getColumnIndex(KEY_COVER_URL)));
        return mediaInfo;
    }

    private void insertDbInfo(SQLiteDatabase db, AliyunDownloadMediaInfo info) {
        long rowId = db.insertOrThrow(TABLE_NAME, null, createContentValues(info));
        if (rowId == -1) {
            VcPlayerLog.e(TAG, "insertDbInfo 失败！！ ");
        } else {
            VcPlayerLog.d(TAG, "insertDbInfo rowId = " + rowId);
        }
    }


    private void updateDbInfo(SQLiteDatabase db, AliyunDownloadMediaInfo info) {
        // All seven columns are rewritten, including the key columns, which get the same values
        // they were matched on.
        int rowUpdates = db.update(TABLE_NAME, createContentValues(info), SAME_INFO_WHERE_SQL, getWhereClause(info));
        VcPlayerLog.d(TAG, "updateDbInfo rowUpdates = " + rowUpdates);
    }

    private boolean isMediaInfoExists(SQLiteDatabase db, AliyunDownloadMediaInfo info) {
        Cursor query = db.query(TABLE_NAME, null, SAME_INFO_WHERE_SQL, getWhereClause(info), null, null, null);
        if (query != null) {
            // Only the row count is needed, so the cursor is closed at once.
            boolean exists = query.getCount() > 0;
            query.close();
            return exists;
        }
        return false;
    }

    /**
     * vid , quality , savePath
     *
     * @return where 部分的内容
     */
    private String[] getWhereClause(AliyunDownloadMediaInfo info) {

        // The order must follow the placeholders in SAME_INFO_WHERE_SQL: vid, then quality, then
        // savePath.
        return new String[]{info.getVid(), info.getQuality(), info.getSavePath()};
    }

    /**
     * Key names match the columns made in createDownloadInfoTable, so insert and update write the
     * same seven fields.
     */
    private ContentValues createContentValues(AliyunDownloadMediaInfo info) {
        ContentValues values = new ContentValues();
        values.put(KEY_VID, info.getVid());
        values.put(KEY_QUALITY, info.getQuality());
        values.put(KEY_PROGRESS, info.getProgress());
        values.put(KEY_SAVE_PATH, info.getSavePath());
        values.put(KEY_TITLE, info.getTitle());
        values.put(KEY_DURATION, info.getDuration());
        values.put(KEY_COVER_URL, info.getCoverUrl());
        return values;
    }

}
