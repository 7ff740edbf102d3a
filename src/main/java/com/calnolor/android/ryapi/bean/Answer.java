/*
 * Holds a question with its answerer, questioner, supplements, expert lists and flags. The status
 * checks read question.status and question.open_flag. compareTo orders answers by the question
 * creation time parsed through DateUtils.toEpochMillis. dealWithAllImageVideo appends the images
 * and videos of every supplement to the question's own lists, once per instance. All of these
 * dereference question, so question must be non-null.
 */
package com.calnolor.android.ryapi.bean;

import android.support.annotation.NonNull;

import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Answer implements Serializable, Comparable<Answer> {
    public List<Supplementary> supplementaryList;
    public PostCommon.Question question;
    public UserInfo answerer_info;

    public UserInfo questioner_info;
    public List<UserInfo> super_expert_list;
    public Assign assign;
    public int has_praised;

    public int hasPraised;

    public int has_collected;
    public int message_count;
    public int has_approve;

    public List<UserInfo> author_choose_user_list;
    public boolean if_author_has_set_choose_user_list;

    public boolean isFinish() {return "system_close".equals(question.status);}
    public boolean isOpen() {return question.open_flag == 1;}
    public boolean isAnswering() {return "answering".equals(question.status);}

    /**
     * Compares the two long values directly instead of subtracting them, so no difference is
     * truncated to int; for example, 1000 against 2000 gives -1.
     */
    @Override public int compareTo(@NonNull Answer o) {
        long t_this = DateUtils.toEpochMillis(question.create_time);
        long t_o = DateUtils.toEpochMillis(o.question.create_time);
        if (t_this > t_o) return 1;
        else if (t_this == t_o) return 0;
        else return -1;
    }

    /**
     * The flag is set before the merge, so calling the method again on the same instance does not
     * append the supplements' media a second time; because it is transient, Java serialization
     * does not write it.
     */
    private transient boolean homeHasDealWithImage = false;
    public void dealWithAllImageVideo() {
        List imageList = null;
        List videoList = null;
        if (!homeHasDealWithImage) {
            homeHasDealWithImage = true;
            // For example, two supplements with image lists [a] and [b, c] and no videos give
            // imageList [a, b, c], which is appended after the question's existing images;
            // videoList stays null, so question.video_list is left untouched.
            if (!ListUtils.isNullOrEmpty(supplementaryList)) {
                for (Supplementary supplementary : supplementaryList) {
                    if (!ListUtils.isNullOrEmpty(supplementary.image_list)) {
                        if (imageList == null) imageList = new ArrayList<>();
                        imageList.addAll(supplementary.image_list);
                    }
                    if (!ListUtils.isNullOrEmpty(supplementary.video_list)) {
                        if (videoList == null) videoList = new ArrayList<>();
                        videoList.addAll(supplementary.video_list);
                    }
                }
                if (imageList != null) {
                    // The question's list is created only when there is media to add, so a
                    // question without supplement media keeps null lists.
                    if (question.image_list == null) question.image_list = new ArrayList<>();
                    question.image_list.addAll(imageList);
                }
                if (videoList != null) {
                    if (question.video_list == null) question.video_list = new ArrayList<>();
                    question.video_list.addAll(videoList);
                }
            }
        }
    }
}
