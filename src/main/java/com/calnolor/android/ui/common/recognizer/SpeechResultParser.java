package com.calnolor.android.ui.common.recognizer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechResultParser {

    /**
     * Parse the result returned from iFlyTek Speech Recognition SDK
     *
     * @param json full message of the recognition result
     * @return result in <code>String</code>
     */
    public static String parseResult(String json) {
        // Any parse error ends the loop; the text gathered so far is returned, possibly empty.
        StringBuffer buffer = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject resultObject = new JSONObject(tokener);
            JSONArray resultArray = resultObject.getJSONArray("ws");
            // Only the first candidate of each word is kept, e.g. ws
            // [{cw:[{w:"a"}]},{cw:[{w:"b"}]}] yields "ab".
            for (int i = 0; i < resultArray.length(); i++) {
                buffer.append(resultArray.getJSONObject(i)
                        .getJSONArray("cw")
                        .getJSONObject(0)
                        .getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

}
