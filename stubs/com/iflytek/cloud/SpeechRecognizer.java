/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves and whose
 * speech service can't be reached here. The recognizer hears nothing: a dictation gives no text
 * unless a test feeds it some with feedText while it listens (or an error with feedError).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static SpeechRecognizer listening;

    /**
     * Parameters are only stored here and are never read, so no setting changes what a dictation
     * gives, unlike the SDK.
     */
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private boolean destroyed;

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> initListener.onInit(0));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** Returns 0 when listening started. */
    public int startListening(RecognizerListener listener) {
        if (destroyed) {
            return 21002;
        }
        this.listener = listener;
        synchronized (SpeechRecognizer.class) {
            listening = this;
        }
        listener.onBeginOfSpeech();
        return 0;
    }

    public void stopListening() {
        stop();
    }

    public void cancel() {
        stop();
    }

    public void destroy() {
        stop();
        destroyed = true;
    }

    private void stop() {
        listener = null;
        synchronized (SpeechRecognizer.class) {
            if (listening == this) {
                listening = null;
            }
        }
    }

    /** Test entry: the user said text. Returns false when no recognizer is listening. */
    public static boolean feedText(String text) {
        // The listener is called on the caller's thread with onEndOfSpeech and then one final
        // result whose JSON holds only ws, cw, w and ls. onVolumeChanged and onEvent never come.
        // Listening stops first, so a second feed returns false until startListening runs again.
        RecognizerListener target = takeListener();
        if (target == null) {
            return false;
        }
        target.onEndOfSpeech();
        try {
            JSONObject word = new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", text)));
            JSONObject result = new JSONObject().put("ws", new JSONArray().put(word)).put("ls", true);
            target.onResult(new RecognizerResult(result.toString()), true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** Test entry: the dictation fails with this error. */
    public static boolean feedError(int code, String description) {
        RecognizerListener target = takeListener();
        if (target == null) {
            return false;
        }
        target.onError(new SpeechError(code, description));
        return true;
    }

    private static RecognizerListener takeListener() {
        SpeechRecognizer recognizer;
        synchronized (SpeechRecognizer.class) {
            recognizer = listening;
        }
        if (recognizer == null) {
            return null;
        }
        RecognizerListener target = recognizer.listener;
        recognizer.stop();
        return target;
    }
}
