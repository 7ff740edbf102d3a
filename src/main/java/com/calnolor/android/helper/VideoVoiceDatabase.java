/*
 * Keeps a small SQLite table of message ids with a read flag per user. getInstance gives a softly
 * held helper built on the application context. insertMessage adds an unread row, markAsRead sets
 * the flag, and queryReadStatus reports it as 0 or 1, or -1 when no row exists. Every lookup and
 * insert maps a null user id to one fixed placeholder, so both sides compare the same value.
 */
package com.calnolor.android.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import java.lang.ref.SoftReference;

public class VideoVoiceDatabase extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade drop and rebuild the table, losing all stored read flags.
     */
    private static final int DATABASE_VERSION = 3;
    private static String DATABASE_NAME = "VideoChatSqlite";

    /**
     * Soft reference: the helper may be dropped under memory pressure, and getInstance then builds
     * a new one.
     */
    private static SoftReference<VideoVoiceDatabase> instance = null;

    public static final String TABLE_NAME = "video_voice";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_MESSAGE_ID = "message_id";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_IS_MESSAGE_READ = "is_message_read";

    /**
     * There is no unique constraint on the message and user pair, so inserting the same pair twice
     * gives two rows; reads use the first row found.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_MESSAGE_ID + " TEXT,"
            + COLUMN_IS_MESSAGE_READ + " BOOLEAN,"
            + COLUMN_USER_ID + " TEXT"
            + ");";


    public static VideoVoiceDatabase getInstance(Context context) {
        if (instance == null || instance.get() == null) {
            synchronized (VideoVoiceDatabase.class) {
                if (instance == null || instance.get() == null) {
                    instance = new SoftReference<>(new VideoVoiceDatabase(context.getApplicationContext()));
                }
            }
        }

        return instance.get();
    }

    VideoVoiceDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
        // The index on message_id serves the message_id lookups in queryReadStatus and markAsRead.
        db.execSQL("CREATE INDEX IF NOT EXISTS index_message_id ON "
                + TABLE_NAME + "(" + COLUMN_MESSAGE_ID + ")" + ";");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    // 返回 -1 表示没有该记录
    public int queryReadStatus(String messageId, @Nullable String userId) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(TABLE_NAME,
                new String[]{COLUMN_IS_MESSAGE_READ},
                COLUMN_MESSAGE_ID + "=? AND " + COLUMN_USER_ID + "=?",
                new String[]{messageId, this.normalizeUserId(userId)}, null, null, null);

        if (cursor == null) {
            return -1;
        }
        if (cursor.moveToFirst()) {
            // Android stores the boolean as 1 or 0, so any non-zero value is reported as read (1).
            int columnIndex = cursor.getInt(0);
            cursor.close();
            return columnIndex == 0 ? 0 : 1;
        } else {
            cursor.close();
            return -1;
        }
    }
    /**
     * 插入一条消息记录, 默认是未读
     */
    public void insertMessage(String messageId, @Nullable String userId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_MESSAGE_ID, messageId);
        contentValues.put(COLUMN_USER_ID, this.normalizeUserId(userId));
        contentValues.put(COLUMN_IS_MESSAGE_READ, false);
        SQLiteDatabase database = getWritableDatabase();
        database.insert(TABLE_NAME, null, contentValues);
    }

    private String normalizeUserId(String userId) {
        // SQL equality never matches NULL, and Android query bind arguments must not be null, so
        // null becomes this fixed string in both writes and lookups.
        return userId == null ? "___null___" : userId;
    }

    public void markAsRead( String messageId, @Nullable String userId) {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query(TABLE_NAME,
                new String[]{COLUMN_ID},
                COLUMN_MESSAGE_ID + "=? AND " + COLUMN_USER_ID + "=?",
                new String[]{messageId, this.normalizeUserId(userId)}, null, null, null);

        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            String primaryId = cursor.getString(0);
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_IS_MESSAGE_READ, true);

            // Only the first matching row, found by its id, is updated; with no match the table is
            // left unchanged.
            database.update(TABLE_NAME, cv, COLUMN_ID + "=? ", new String[]{primaryId});
        }

        cursor.close();
    }
}
