/*
 * Tracks per-user state in a local SQLite database, where each row is keyed by a user id and a
 * content id. The content table records which posts a user has read, plus the supplement count and
 * last remark time they last saw. The notification table records which messages have already
 * raised a reminder. queryNewFlags compares a post's current values with the saved ones, and
 * saveSupplementaryRecord writes the current values back so the next comparison starts from them.
 * A null user id is stored and matched as the empty string in every method.
 */
package com.calnolor.android.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calnolor.android.ryapi.bean.PostCommon;

/**
 * 记录用户已读的帖子和已提醒过的消息
 */
public class ContentReadDb extends SQLiteOpenHelper {

    public static final String TABLE_CONTENT = "content";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_CONTENT_ID = "content_id";
    /**
     * 补充数量
     */
    public static final String COLUMN_SUPPLEMENTARY_NUM = "supplementary_num";
    public static final String COLUMN_ANSWER_UPDATE_TIME = "answer_update_time";

    public static final String TABLE_NOTIFICATION = "notification";

    private static final String TAG = "ContentRead";
    /**
     * Raising this runs onUpgrade, which deletes every stored read and notification record.
     */
    private static final int DB_VERSION = 3;
    private static final String CREATE_CONTENT_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_CONTENT + "("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_USER_ID + " TEXT,"
                    + COLUMN_CONTENT_ID + " TEXT,"
                    + COLUMN_SUPPLEMENTARY_NUM + " INTEGER,"
                    + COLUMN_ANSWER_UPDATE_TIME + " TEXT"
                    + ");";
    private static final String CREATE_NOTIFICATION_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_USER_ID + " TEXT,"
            + COLUMN_CONTENT_ID + " TEXT"
            + ");";
    private static final String CREATE_NOTIFICATION_INDEX =
            "CREATE INDEX IF NOT EXISTS index_" + TABLE_NOTIFICATION + "_id ON " + TABLE_NOTIFICATION + "(" + COLUMN_CONTENT_ID + ")";


    public ContentReadDb(Context context) {
        // TAG doubles as the database file name, so renaming it opens a fresh, empty database.
        super(context, TAG, null, DB_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CONTENT_TABLE);
        // Lookups filter on user_id and content_id; this index covers only the content_id part.
        db.execSQL("CREATE INDEX IF NOT EXISTS index_message_id ON " + TABLE_CONTENT + "(" + COLUMN_CONTENT_ID + ");");
        db.execSQL(CREATE_NOTIFICATION_TABLE);
        db.execSQL(CREATE_NOTIFICATION_INDEX);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and recreates them empty, with no data migration.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTENT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);

        onCreate(db);
    }

    /**
     * Sets post.has_new_answer and post.has_new_supplementary by comparing the post with the row
     * saved for this user; num_Like is the current count compared against the stored
     * supplementary_num.
     */
    public void queryNewFlags(String userId, PostCommon post, int num_Like) {
        if (userId == null) userId = "";
        SQLiteDatabase db = getReadableDatabase();
        final String table = TABLE_CONTENT;
        Cursor cursor = db.query(table,
                new String[]{COLUMN_SUPPLEMENTARY_NUM, COLUMN_ANSWER_UPDATE_TIME},
                COLUMN_USER_ID + "=? AND " + COLUMN_CONTENT_ID + "=?", new String[]{userId, post.id},
                null, null, null);

        // Both flags are cleared first so a reused post object never keeps flags from an earlier
        // call.
        post.has_new_answer = false;
        post.has_new_supplementary = false;

        if (cursor.moveToFirst()) {
            // If several rows match, only the first is read; a null column reads back as 0 here.
            int istSupplementary = cursor.getInt(cursor.getColumnIndex(COLUMN_SUPPLEMENTARY_NUM));
            String istUpdateTime = cursor.getString(cursor.getColumnIndex(COLUMN_ANSWER_UPDATE_TIME));
            // Only a higher count flags: stored 2 with num_Like 3 gives true, while num_Like 1 or
            // 2 leaves it false.
            if (istSupplementary < num_Like) {
                post.has_new_supplementary = true;
            }
            // TextUtils.equals treats two nulls as equal. A row from markContentRead has a null
            // time, so the post shows a new answer unless its last_remark_time is also null.
            post.has_new_answer = !TextUtils.equals(istUpdateTime, post.last_remark_time);
        } else {
            //数据库中没有发帖信息
            if (post.remark_num > 0) post.has_new_answer = true;
            // With no saved row, any remark (remark_num > 0) or any supplement (num_Like > 0)
            // counts as new.
            if (num_Like > 0) post.has_new_supplementary = true;
        }
        cursor.close();

    }

    /**
     * Updates the first matching content row in place, or inserts one if none exists, so repeated
     * calls keep a single row per user and post.
     */
    public void saveSupplementaryRecord(String userId, PostCommon post, int num_Like) {
        if (userId == null) userId = "";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_CONTENT, new String[]{COLUMN_ID},
                COLUMN_USER_ID + "=? AND " + COLUMN_CONTENT_ID + "=?", new String[]{userId, post.id},
                null, null, null);
        // -1 cannot clash with a real id, because AUTOINCREMENT ids start at 1.
        int id = -1;
        if (cursor.moveToFirst()) {
            id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
        }
        cursor.close();

        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_ID, userId);
        values.put(COLUMN_ANSWER_UPDATE_TIME, post.last_remark_time);
        values.put(COLUMN_CONTENT_ID, post.id);
        values.put(COLUMN_SUPPLEMENTARY_NUM, num_Like);

        if (id == -1)
            db.insert(TABLE_CONTENT, null, values);
        else {
            String whereClause = COLUMN_ID + "=?";
            String[] whereArgs = new String[]{String.valueOf(id)};
            db.update(TABLE_CONTENT, values, whereClause, whereArgs);
        }

    }

    /**
     * Returns true for any matching row, including rows written by saveSupplementaryRecord.
     */
    public boolean isContentRead(String userId, String contentId) {
        if (userId == null) userId = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_CONTENT, new String[]{COLUMN_ID},
                COLUMN_USER_ID + "=? AND " + COLUMN_CONTENT_ID + "=?", new String[]{userId, contentId},
                null, null, null);
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }

    public void markContentRead(String userId, String contentId) {
        if (userId == null) userId = "";
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_USER_ID, userId);
        cv.put(COLUMN_CONTENT_ID, contentId);
        // Inserts on every call without checking for an existing row, leaving the count and time
        // columns null; duplicates do not change isContentRead.
        db.insert(TABLE_CONTENT, null, cv);
    }

    /**
     * 检查在当前用户id下，是否已经提醒过那个消息了
     *
     * @param userId    用户Id
     * @param contentId 当前消息Id
     * @return true如果已经提醒过了，false没有提醒过
     */
    public boolean isNotified(@Nullable String userId, @NonNull String contentId) {
        if (userId == null) userId = "";
        SQLiteDatabase db = getReadableDatabase();

        // Existence of any matching row is the whole answer; the selected id column is never read.
        Cursor cursor = db.query(TABLE_NOTIFICATION, new String[]{COLUMN_ID},
                COLUMN_USER_ID + "=? AND " + COLUMN_CONTENT_ID + "=?", new String[]{userId, contentId},
                null, null, null);
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }

    /**
     * 提醒过这个消息并且之后不再提醒这个消息
     *
     * @param userId    用户Id
     * @param contentId 当前消息Id
     */
    public void markNotified(@Nullable String userId, @NonNull String contentId) {
        if (userId == null) userId = "";
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_CONTENT_ID, contentId);
        cv.put(COLUMN_USER_ID, userId);
        // Like markContentRead, each call adds a row even if one already exists.
        db.insert(TABLE_NOTIFICATION, null, cv);
    }
}
