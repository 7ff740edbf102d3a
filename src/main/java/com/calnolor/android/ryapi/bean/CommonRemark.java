/*
 * Base class for remarks, which carry a sender, a recipient, experts and an optional reply.
 * Subclasses supply the concrete payload through getRemark and their nested reply through
 * getReplyRemark. fakeRemark fills a newly created remark on the client with the current user, the
 * content, the images and a timestamp. When a parent is given, it also links the new remark under
 * that parent and copies the threading fields from the parent's payload.
 */
package com.calnolor.android.ryapi.bean;

import android.content.Context;
import android.support.annotation.Nullable;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.utils.DateUtils;

import java.io.Serializable;
import java.util.List;

public abstract class CommonRemark<T extends CommonRemark.Remark> implements Serializable {
    public UserInfo to_user_info;
    public UserInfo from_user_info;

    public List<UserInfo> expert_list;

    public int has_approve;

    public int anonymous;
    /**
     * Any non-zero optimum counts as best, so 1 and 2 both do, but only 2 counts as chosen by the
     * author. Both checks throw if getRemark returns null.
     */
    public boolean isBest() {return getRemark().optimum != 0;}
    public boolean isBestByAuthor() {
        return getRemark().optimum == 2;
    }

    public abstract T getRemark();
    public abstract CommonRemark<T> getReplyRemark();

    /**
     * The remark must be a GenericRemark, QuestionRemark or PostRemark, otherwise
     * IllegalStateException is thrown. Any payload it already holds is replaced. parent is null
     * for a top-level remark.
     */
    public static void fakeRemark(Context context, CommonRemark remark, @Nullable CommonRemark parent,
                                  String content, List<String> image_list) {
        UserManager userManager = ServiceProvider.getUserManager(context);

        remark.from_user_info = userManager.getUserInfo();
        remark.to_user_info = parent == null ? null : parent.from_user_info;

        // Creates a payload of the remark's own subclass and stores it in that subclass's field,
        // so every later write through realRemarkChild lands on the remark itself.
        Remark realRemarkChild; {
            if (remark instanceof GenericRemark) {
                GenericRemark subRemark = (GenericRemark) remark;
                realRemarkChild = new GenericRemark.Remark();
                subRemark.remark = (GenericRemark.Remark) realRemarkChild;
            } else if (remark instanceof QuestionRemark) {
                QuestionRemark subRemark = (QuestionRemark) remark;
                realRemarkChild = new QuestionRemark.Remark();
                subRemark.question_remark = (QuestionRemark.Remark) realRemarkChild;
            } else if (remark instanceof PostRemark) {
                PostRemark subRemark = (PostRemark) remark;
                realRemarkChild = new PostRemark.Remark();
                subRemark.post_remark = (PostRemark.Remark) realRemarkChild;
            } else {
                throw new IllegalStateException("realRemarkChild type unknown");
            }
        }

        // Increments the parent's reply count and makes the new remark the parent's reply_remark,
        // replacing any earlier one. If the parent and the remark are different subclasses, the
        // cast throws ClassCastException.
        if (parent != null) {
            parent.getRemark().reply_num++;

            if (parent instanceof GenericRemark) {
                ((GenericRemark) parent).reply_remark = (GenericRemark) remark;
            } else if (parent instanceof QuestionRemark) {
                ((QuestionRemark) parent).reply_remark = (QuestionRemark) remark;
            } else if (parent instanceof PostRemark) {
                ((PostRemark) parent).reply_remark = (PostRemark) remark;
            }
        }
        realRemarkChild.content = content;
        realRemarkChild.image_list = image_list;
        realRemarkChild.create_time = DateUtils.nowIso();
        realRemarkChild.from = userManager.getUserId();

        // parRemark is null only when parent is null, because the reply-count increment above
        // already required the parent's payload. For example, a parent payload with id r1,
        // comment_id c1 and from u2 gives the child comment_id c1, remark_id r1 and to u2.
        final Remark parRemark = parent == null ? null : parent.getRemark();
        if (parRemark != null) {
            realRemarkChild.comment_id = parRemark.comment_id;
            realRemarkChild.remark_id = parRemark.id;

            realRemarkChild.to = parRemark.from;
            realRemarkChild.related_resource_type = parRemark.related_resource_type;
            realRemarkChild.related_resource_creator_id = parRemark.related_resource_creator_id;
            realRemarkChild.related_resource_id = parRemark.related_resource_id;
        }
    }


    public static class Remark implements Serializable {
        public static final int TYPE_QUESTION = 0;
        public static final int TYPE_POST = 1;
        public static final int TYPE_AUDIO = 2;

        public String id;
        public String create_time;
        public String content;
        public String from;
        public String to;
        public int approve_of_num;
        public int reply_num;
        public List<String> image_list;

        public String comment_id;
        public String remark_id;

        public int related_resource_type;
        public String related_resource_creator_id;
        public String related_resource_id;

        public int del_flag;

        public int optimum;

    }
}
