/* Stand-in for the Tencent IM SDK (see TIMManager): a text part. */
package com.tencent;

import org.json.JSONException;
import org.json.JSONObject;

public class TIMTextElem extends TIMElem {
    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    JSONObject msgContent() throws JSONException {
        return new JSONObject().put("Text", text);
    }
}
