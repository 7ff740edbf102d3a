/*
 * Describes one message category with its unread count and an ordinal used to sort categories; the
 * ID constants name the category ids the code knows.
 */
package com.calnolor.android.ryapi.bean;

import java.util.Comparator;

public class MessageType {
    public static final String ID_OFFICIAL = "official";
    public static final String ID_COMMENT = "comment";
    public static final String ID_APPROVE_OF = "approve_of";
    public static final String ID_VIDEO_MESSAGE = "video_message";
    public static final String ID_QUESTION = "question";
    public static final String ID_SYSTEM = "system";
    public static final String ID_VIDEO_EXPERT_REMARK = "video_expert_remark";

    public String id;
    private String type_name; // 类型名称
    public int unread_num;
    public String status;
    public String update_time;
    public int ordinal;


    public String getTypeName() {
        // The official category always shows a fixed label meaning activity notice, whatever
        // type_name holds; id must be non-null here.
        if (id.equals(ID_OFFICIAL)) {
            return "活动通知";
        }
        return type_name;
    }

    public static Comparator<MessageType> getAscendingOrderComparator() {
        // Sorts by ordinal ascending with comparisons rather than subtraction, so ordinals 2 and 5
        // give -1 and equal ordinals give 0.
        return (o1, o2) -> o1.ordinal
                == o2.ordinal ? 0 : o1.ordinal < o2.ordinal ? -1 : 1;
    }


}
