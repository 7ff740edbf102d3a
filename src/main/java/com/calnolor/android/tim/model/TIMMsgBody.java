/*
 * Holds a message body parsed from JSON and turns it into a typed subclass. fromJsonObject reads
 * MsgType, picks the text, sound or image subclass, and lets Gson fill the fields, whose names
 * match the JSON keys. Each subclass then reads its own part of the shared MsgContent. The
 * timestamp is transient, so Gson neither reads nor writes it, and it is set separately through
 * setMsgTimeStamp.
 */
package com.calnolor.android.tim.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;

public class TIMMsgBody {
    private String MsgType;
    private MsgContent MsgContent;

    transient long msg_timestamp; //这个字段不是 IM 返回的数据字段, 由 IM 内部赋值
    public void setMsgTimeStamp(long timeStamp) {
        this.msg_timestamp = timeStamp;
    }
    public long getMsgTimeStamp() { return msg_timestamp; }

    public static class MsgContent {
        private String url; // used for sound
        private float Second; //used for sound
        private float Size;
        private String Text; //used for text
        private String UUID;
        /**
         * Each entry describes one version of the image, and the getters below pick entries by
         * their Type value.
         */
        protected ImageInfoArray[] ImageInfoArray;
    }

    public static TIMMsgBody fromJsonStr(String jsonStr) {
        JsonParser parser = new JsonParser();
        // getAsJsonObject throws if the string parses to anything other than a JSON object.
        JsonObject object = parser.parse(jsonStr).getAsJsonObject();
        return fromJsonObject(object);
    }

    public static TIMMsgBody fromJsonObject(JsonObject object) {
        TIMMsgBody result = null;

        // A body without a MsgType key makes get return null and getAsString throw. An unknown
        // MsgType leaves targetClass null, and the method returns null.
        String MsgType = object.get("MsgType").getAsString();
        Class<? extends TIMMsgBody> targetClass = null;
        if ("TIMTextElem".equals(MsgType)) {
            targetClass = TIMMsgBodyText.class;
        } else if ("TIMSoundElem".equals(MsgType)) {
            targetClass = TIMMsgBodySound.class;
        } else if ("TIMImageElem".equals(MsgType)) {
            targetClass = TIMMsgBodyImg.class;
        }

        if (targetClass != null) {
            // Gson fills the private fields by name, and a missing key leaves its field at the
            // default value.
            result = new Gson().fromJson(object, targetClass);
        }

        return result;
    }

    public static class TIMMsgBodyText extends TIMMsgBody {
        public String getText() {
            return super.MsgContent.Text;
        }
    }

    public static class TIMMsgBodyImg extends TIMMsgBody {
        public String getSmallImgUrl() {
            String smallUrl = null;

            // Returns the URL of the first entry whose Type is 3, or null if none matches.
            for (ImageInfoArray item : super.MsgContent.ImageInfoArray) {
                if (item.Type == 3) {
                    smallUrl = item.URL;
                    break;
                }
            }

            return smallUrl;
        }

        /**
         * 得到图片的大小. 注意控制图片大小, 不要让图片太大导致聊天界面图片太大.
         *
         * @return 索引为 0 的地方是 图片的宽度, 索引为 1 的地方是图片高度.
         * -1 表示对应的数值未设定.
         */
        @SuppressWarnings("WeakerAccess")
        public int[] getSmallImgSize() {
            int[] sizes = new int[2];
            Arrays.fill(sizes, -1);

            for (ImageInfoArray item : super.MsgContent.ImageInfoArray) {
                if (item.Type == 1) {
                    // 宽度写死.
                    final int fixedWidth = 300;
                    sizes[0] = fixedWidth;
                    // The height keeps the aspect ratio at the fixed width: an entry 600 wide and
                    // 400 high gives 300 / 600 * 400 = 200.
                    sizes[1] = (int) (((double) fixedWidth) / item.Width * item.Height);
                    break;
                }
            }

            return sizes;
        }

        /**
         * 拿到原图片地址
         *
         * @return 原图片的 URL
         */
        @SuppressWarnings("unused")
        public String getOriginalImgUrl() {
            String originalUrl = null;
            for (ImageInfoArray item : super.MsgContent.ImageInfoArray) {
                if (item.Type == 1) {
                    originalUrl = item.URL;
                    break;
                }
            }

            return originalUrl;
        }
    }

    public static class TIMMsgBodySound extends TIMMsgBody {
        public int getDurationOfSecond() {
            // The cast drops the fractional seconds, so 3.9 becomes 3.
            return (int) super.MsgContent.Second;
        }
        public String getUrlFragment() {
            return super.MsgContent.url;
        }
    }

    public static class ImageInfoArray {
        private int Type;
        private String URL;
        private int Size;
        private long Width;
        private long Height;
    }
}
