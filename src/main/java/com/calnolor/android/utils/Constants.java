/*
 * Shared constants: a request timeout, type codes, string keys, status values and numeric response
 * codes. All are static final primitives or strings, so code that uses them must be rebuilt when a
 * value changes.
 */
package com.calnolor.android.utils;

public class Constants {
    //common
    public final static int REQUEST_TIMEOUT_MS = 3000;

    //type key
    public final static String IS_CONSULT_KEY = "is_consult";
    /**
     * The key values are lowercase strings that the code compares as exact text.
     */
    public final static String IS_QUESTION_KEY = "is_question";
    /**
     * Five consecutive codes run from 0 to 4, so TYPE_THIRD is 2 and the count of types is
     * TYPE_FIFTH - TYPE_FIRST + 1 = 5.
     */
    public final static int TYPE_FIRST = 0;
    public final static int TYPE_SECOND = 1;
    public final static int TYPE_THIRD = 2;
    public final static int TYPE_FOURTH = 3;
    public final static int TYPE_FIFTH = 4;

    public final static String REMARK_ID_KEY = "remark_id";

    //assign status
    public final static String STATUS_ASSIGNING = "assigning";
    /**
     * Status values are lowercase strings matched exactly, so "Accept" would not equal
     * STATUS_ACCEPT.
     */
    public final static String STATUS_ANSWERING = "answering";
    public final static String STATUS_ACCEPT = "accept";
    public final static String STATUS_SYSTEM_CLOSE = "system_close";

    //id key
    public final static String QUESTION_ID_KEY = "question_id";
    /**
     * Each id key's value is its own name in lowercase without the _KEY suffix, e.g. USER_ID_KEY
     * is "user_id". The last two constants have no suffix but follow the same lowercase form.
     */
    public final static String QUESTION_OR_POST_ID_KEY = "question_or_post_id";
    public final static String ASSIGN_ID_KEY = "assign_id";
    public final static String SERIES_ID_KEY = "series_id";
    public final static String COURSE_ID_KEY = "course_id";
    public final static String AUDIO_ID_KEY = "audio_id";
    public final static String USER_ID_KEY = "user_id";
    public final static String UUID_KEY = "uuid";
    public final static String CURRENT_ITEM_KEY = "current_item";
    public final static String ASSIGN_TO_ANSWERER = "assign_to_answerer";
    public final static String ACCEPT_ASSIGN = "accept_assign";

    /**
     * Unlike the keys above, these values keep the uppercase spelling of their field names, e.g.
     * "NEED_PERFECT".
     */
    public final static String CERTIFIED_BY = "CERTIFIED_BY";
    public final static String NEED_AUTHENTICATION = "NEED_AUTHENTICATION";
    public final static String AUTHENTICATION = "AUTHENTICATION";
    public final static String NEED_PERFECT = "NEED_PERFECT";

    /**
     * The three string keys below follow the lowercase, name-minus-_KEY pattern, e.g.
     * IS_HTOKEN_UPLOAD_KEY is "is_htoken_upload".
     */
    public final static int HUAWEI_TOKEN_CODE = 17;
    public final static String HUAWEI_TOKEN_KEY = "huawei_token_key";
    public final static String IS_HTOKEN_UPLOAD_KEY = "is_htoken_upload";
    public final static String IS_HPUSH_CONNECTED_KEY = "is_hpush_connected";

    //unique response codes
    public final static int CODE_102 = 102;
    /**
     * Each response-code constant's value equals the number in its name, so CODE_12 is 12.
     */
    public final static int CODE_12 = 12;
    public final static int CODE_6 = 6;
}
