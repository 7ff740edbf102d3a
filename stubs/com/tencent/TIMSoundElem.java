/* Stand-in for the Tencent IM SDK (see TIMManager): a voice part, whose file can be fetched to a path. */
package com.tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Length in seconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /** Its length; the stand-in keeps the sound as a local file, so it gives no download address. */
    @Override
    JSONObject msgContent() throws JSONException {
        return new JSONObject().put("Second", duration);
    }

    /** Downloads the sound into the file at path. */
    public void getSoundToFile(final String target, final TIMCallBack callback) {
        TIMManager.post(() -> {
            if (path == null) {
                callback.onError(6004, "sound not found");
                return;
            }
            try (FileOutputStream out = new FileOutputStream(target)) {
                // Copies the sender's local file, where the SDK downloads the sound from its
                // servers.
                out.write(TIMImage.readFile(new File(path)));
                callback.onSuccess();
            } catch (IOException e) {
                callback.onError(6004, "sound not found: " + e.getMessage());
            }
        });
    }
}
