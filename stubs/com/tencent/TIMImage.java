/* Stand-in for the Tencent IM SDK (see TIMManager): one stored size of a sent image. */
package com.tencent;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String path;
    private final long width;
    private final long height;

    TIMImage(TIMImageType type, String uuid, String path, long width, long height) {
        this.type = type;
        this.uuid = uuid;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    /** Its entry in a MsgBody's ImageInfoArray (Type 1 original, 2 large, 3 thumb); the URL is the stored file. */
    JSONObject info() throws JSONException {
        int number = type == TIMImageType.Original ? 1 : type == TIMImageType.Large ? 2 : 3;
        return new JSONObject().put("Type", number).put("Width", width).put("Height", height)
                .put("URL", Uri.fromFile(new File(path)).toString());
    }

    /** Downloads the image's bytes. */
    public void getImage(final TIMValueCallBack<byte[]> callback) {
        TIMManager.post(() -> {
            try {
                // Reads the sender's local file, where the SDK downloads the image from its
                // servers.
                callback.onSuccess(readFile(new File(path)));
            } catch (IOException e) {
                callback.onError(6004, "file not found: " + e.getMessage());
            }
        });
    }

    static byte[] readFile(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return data;
        }
    }
}
