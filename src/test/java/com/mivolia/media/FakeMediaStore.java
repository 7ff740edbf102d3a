/*
 * Serves MediaStore queries in tests from rows the tests insert. install registers the provider
 * under MediaStore.AUTHORITY. addImage writes a small file and inserts a row for it through the
 * app's content resolver, which lands in insert. query returns the rows stored under exactly the
 * queried uri. tables and rows are parallel lists: entry i of tables is the uri that row i was
 * inserted under, and a row's _ID is its position plus one.
 */
package com.mivolia.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The device's MediaStore for tests (Robolectric has none): rows that a test inserts, by table. */
public class FakeMediaStore extends ContentProvider {
    private final List<Uri> tables = new ArrayList<>();
    private final List<ContentValues> rows = new ArrayList<>();

    public static void install() {
        // addImage inserts through the content resolver, so install has to run first for rows to
        // land here.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a small picture file and adds it as an image of the MediaStore, added at [time] s. */
    public static File addImage(File dir, String name, long time) throws IOException {
        // The result is ignored; a folder that already exists is fine.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few bytes, so the file exists and has a non-zero size.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, file.getPath());
        // DATE_ADDED is stored as given, in seconds.
        v.put(MediaStore.MediaColumns.DATE_ADDED, time);
        v.put(MediaStore.MediaColumns.WIDTH, 640);
        v.put(MediaStore.MediaColumns.HEIGHT, 480);
        v.put(MediaStore.MediaColumns.SIZE, file.length());
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        tables.add(uri);
        rows.add(values);
        // The id is the new row count, so the third insert gets uri/3, the same id query derives
        // from position 2.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // projection must not be null, since both the cursor and the loops below use its length.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < rows.size(); i++) {
            // Only rows inserted under an equal uri match; selection, args and sortOrder are
            // ignored, so rows come back in insertion order.
            if (!tables.get(i).equals(uri)) continue;
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // _ID is derived from the position; other columns come from the stored values and
                // are null when never put.
                row[c] = MediaStore.MediaColumns._ID.equals(projection[c]) ? i + 1 : rows.get(i).get(projection[c]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Nothing is ever deleted or updated; both calls report 0 rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
