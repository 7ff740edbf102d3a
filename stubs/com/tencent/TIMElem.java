/* Stand-in for the Tencent IM SDK (see TIMManager): one part of a message. */
package com.tencent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TIMElem {
    /** Called when the message is sent, as the SDK uploads its files then. */
    void onSent() {
    }

    /** The part as the IM server's REST API writes it in a MsgBody: {MsgType, MsgContent}. */
    JSONObject msgBody() throws JSONException {
        return new JSONObject().put("MsgType", getClass().getSimpleName()).put("MsgContent", msgContent());
    }

    abstract JSONObject msgContent() throws JSONException;
}
