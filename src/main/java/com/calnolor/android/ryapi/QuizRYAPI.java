/*
 * Retrofit declarations for questions, their assignments to answerers, remarks, supplements and
 * expert invitations, together with the bodies these calls take. Each method POSTs to its path and
 * returns a CompletableFuture of a ListResult, SingleResult or Result. Several calls share one
 * body type: QuizRequest serves the detail, praise, cancel and remark calls, MessageQuiz serves
 * both the message list and the remark list, MyQuiz serves the answerer and questioner lists, and
 * AssignRequist serves accept and finish. The v015 optimum calls reuse
 * RemarkRYAPI.RemarkDetailRequest, so only a remark id is sent.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.Assign;
import com.calnolor.android.ryapi.bean.ExpertStatus;
import com.calnolor.android.ryapi.bean.Message;
import com.calnolor.android.ryapi.bean.QuestionRemark;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.CommonAddRemarkRequest;
import com.calnolor.android.ryapi.request.OperateCommentRequest;
import com.calnolor.android.ryapi.request.PostCommitRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;

public interface QuizRYAPI {

    // type
    int CONSULTATION = 0;
    int TECHNOLOGY = 1;

    /**
     * STATUS_ASSIGNING and STATUS_ASSIGN_ASSIGNING hold the same text, so a comparison against
     * either one gives the same result.
     */
    String STATUS_ANSWERING = "answering";
    String STATUS_ASSIGNING = "assigning";

    String STATUS_ASSIGN_ASSIGNING = "assigning";
    String STATUS_ASSIGN_ACCEPT = "accept";

    @POST("question/querydetail")
    CompletableFuture<SingleResult<Answer>> queryQuestionDetail(@Body QuizRequest request);

    @POST("question/commit")
    CompletableFuture<SingleResult<Answer>> commitQuiz(@Body PostCommitRequest request);

    @POST("question/message/querylist")
    CompletableFuture<ListResult<Message>> queryMessageQuiz(@Body MessageQuiz request);

    /**
     * Takes MyQuiz, whose nullable fields let a single body type carry several list filters.
     */
    @POST("assign/query-list-for-answerer")
    CompletableFuture<ListResult<Answer>> queryQuizAllAnswer(@Body MyQuiz request);

    @POST("question/query-list-for-questioner")
    CompletableFuture<ListResult<Answer>> queryQuizAllQuestion(@Body MyQuiz request);

    @POST("question/delete")
    CompletableFuture<SingleResult> deleteQuestion(@Body OperateCommentRequest request);

    @POST("question/addpraise")
    CompletableFuture<SingleResult<Object>> addPraise(@Body QuizRequest request);

    /**
     * Accept and finish both send only the assign id, and only the path tells the two calls apart.
     */
    @POST("assign/accept")
    CompletableFuture<SingleResult<Object>> accpetQuiz(@Body AssignRequist request);

    @POST("assign/finish")
    CompletableFuture<SingleResult<Object>> assignFinish(@Body AssignRequist request);

    /**
     * The rating is sent as given, and no range is checked here.
     */
    @POST("assign/assess")
    CompletableFuture<SingleResult<Object>> assessQuiz(@Body AssessRequest request);

    @POST("question/cancel")
    CompletableFuture<SingleResult<Object>> cancelByQuetioner(@Body QuizRequest request);

    @POST("question/cancel-public")
    CompletableFuture<SingleResult> cancelPublicQuiz(@Body QuizRequest request);

    @POST("question/case/querydetail")
    CompletableFuture<SingleResult<Answer>> queryCaseDetails(@Body QuestionIdRequest request);

    /**
     * Uses QuizRequest, so the content and type reach the server through the
     * CommonAddRemarkRequest superclass constructor.
     */
    @POST("question/addremark")
    CompletableFuture<SingleResult<String>> addRemark(@Body QuizRequest request);

    /**
     * The leading slash resolves this path from the host root, skipping any path in the base URL,
     * while plain paths such as question/commit resolve under that path.
     */
    @POST("/v015/question/queryremark")
    CompletableFuture<ListResult<QuestionRemark>> queryQuestionRemark(@Body MessageQuiz request);

    @POST("question/supplementary")
    CompletableFuture<SingleResult<Object>> questionSupplementary(@Body SupplementaryRequest request);

    @POST("/question/approve-of")
    CompletableFuture<Result> approveOfAnswer(@Body ApproveAnswerRequest request);

    @POST("question/myassign")
    CompletableFuture<SingleResult<Assign>> questionMyAssign(@Body QuestionIdRequest request);

    /**
     * v015
     */
    // 设为最佳回复
    @POST("/v015/remark/set-optimum")
    CompletableFuture<Result> setOptimum(@Body RemarkRYAPI.RemarkDetailRequest request);
    // 取消最佳回复设置
    @POST("/v015/remark/cancel-optimum")
    CompletableFuture<Result> cancelOptimum(@Body RemarkRYAPI.RemarkDetailRequest request);

    /**
     * 邀请回答
     */
    @POST("expert/status/query")
    CompletableFuture<SingleResult<ExpertStatus>> queryExpertStatus();
    // 列出邀请到的其他专家
    @POST("v0151/question/invitation/list")
    CompletableFuture<ListResult<User>> queryInvitationList(@Body InvitationRequest request);
    // 邀请回答
    @POST("v0151/user/invited/expert-answer")
    CompletableFuture<SingleResult<Object>> inviteExpertAnswer(@Body InfoRequest request);


    /**
     * coins is a String, so it is sent as whatever text the caller passes, with no numeric check
     * here.
     */
    class InfoRequest {
        public String duser_id;
        public String question_id;
        public String coins;

        public InfoRequest(String duser_id, String question_id, String coins) {
            this.duser_id = duser_id;
            this.question_id = question_id;
            this.coins = coins;
        }
    }

    class InvitationRequest {
        public List<String> title_list;
        public List<String> device_list;
        public int type;
        public int count;

        /**
         * The constructor always replaces title_list with a new list of three fixed Chinese doctor
         * titles in a set order, so callers cannot choose titles through it. The public field can
         * still be reassigned afterwards.
         */
        public InvitationRequest(int type, int count, List<String> device_list) {
            this.type = type;
            this.count = count;
            this.device_list = device_list;

            this.title_list = new ArrayList<>();
            title_list.add("主任医师");
            title_list.add("副主任医师");
            title_list.add("主治医师");
        }
    }

    /**
     * Same shape as PostRYAPI.SupplementaryRequest, except that the id field here is question_id
     * and not post_id.
     */
    class SupplementaryRequest {
        String question_id;
        String content;
        String type;
        List<String> image_list;
        public List<String> video_list;

        public SupplementaryRequest(String question_id, String content, String type, List<String> image_list, List<String> video_list) {
            this.question_id = question_id;
            this.content = content;
            this.type = type;
            this.image_list = image_list;
            this.video_list = video_list;

        }
    }

    class QuizRequest extends CommonAddRemarkRequest {

        String question_id;

        public QuizRequest(String question_id) {
            // The one-argument form passes null content and null type through the three-argument
            // constructor.
            this(question_id, null, null);
        }

        public QuizRequest(String question_id, String content, String type) {
            // The question id is handed to the superclass constructor and is also stored in the
            // field declared in this class.
            super(question_id, content, type);

            this.question_id = question_id;
        }

        /**
         * Changes only the field declared in this class, not the id already given to the
         * superclass, and returns this so calls can be chained.
         */
        public QuizRequest setQuestion_id(String question_id) {
            this.question_id = question_id;
            return this;
        }
    }

    class QuestionIdRequest {
        public String question_id;

        public QuestionIdRequest(String question_id) {
            this.question_id = question_id;
        }
    }

    /**
     * Every constructor sets offset and length, and the other fields stay null unless passed in,
     * so an unused filter is null rather than zero or empty. For example, new MyQuiz(0, 20, 1)
     * sets need_expert_answer_flag to 1 and leaves user_id and status_filter null.
     */
    class MyQuiz {
        public String user_id;
        public int offset;
        public int length;
        /**
         * Boxed so that it can stay null, which is distinct from a flag of 0.
         */
        public Integer need_expert_answer_flag;
        public List<String> status_filter;

        public MyQuiz(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        public MyQuiz(int offset, int length, String user_id, Integer need_expert_answer_flag) {
            this.offset = offset;
            this.length = length;
            this.user_id = user_id;
            this.need_expert_answer_flag = need_expert_answer_flag;
        }

        public MyQuiz(int offset, int length, Integer need_expert_answer_flag) {
            this.offset = offset;
            this.length = length;
            this.need_expert_answer_flag = need_expert_answer_flag;
        }

        public MyQuiz(int offset, int length, Integer need_expert_answer_flag, List<String> status_filter) {
            this.offset = offset;
            this.length = length;
            this.status_filter = status_filter;
            this.need_expert_answer_flag = need_expert_answer_flag;
        }

        /**
         * Two constructors take (int, int, X), with X either an Integer or a List, so a literal
         * null in the third position is ambiguous and will not compile without a cast.
         */
        public MyQuiz(int offset, int length, List<String> status_filter) {
            this.offset = offset;
            this.length = length;
            this.status_filter = status_filter;
        }
    }

    class MessageQuiz {
        public String question_id;
        public int offset;
        public int length;
        /**
         * optimum starts false here, unlike PostRYAPI.RemarkRequest, where it starts true;
         * if_default starts true in both.
         */
        public boolean optimum = false;

        public boolean if_default = true;

        public MessageQuiz(String questionId, int offset, int length) {
            this.question_id = questionId;
            this.offset = offset;
            this.length = length;
        }

    }

    class AssignRequist {
        /**
         * The field is package-private and has no setter, so its value comes from the constructor.
         */
        String assign_id;

        public AssignRequist(String assignId) {
            this.assign_id = assignId;
        }
    }

    class AssessRequest {
        public String assign_id;
        /**
         * An int rating is sent as given, and no range is checked here.
         */
        public int rating;

        public AssessRequest(String assignId, int rating) {
            this.assign_id = assignId;
            this.rating = rating;
        }
    }

    class ApproveAnswerRequest {
        public String question_id;
        public String create_id;

        /**
         * Takes question.id and answerer_info.id from the answer, so a null answer, question or
         * answerer_info throws a NullPointerException here.
         */
        public ApproveAnswerRequest(Answer answer) {
            this.question_id = answer.question.id;
            this.create_id = answer.answerer_info.id;
        }
    }
}
