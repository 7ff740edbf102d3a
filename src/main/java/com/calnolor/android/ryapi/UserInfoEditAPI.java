/*
 * Retrofit declarations for account calls: profile and certification edits, phone and password
 * changes, the brand flag, remarks sent to and from the user, feedback, subscription settings and
 * the invite code. Each method POSTs to its path and returns a CompletableFuture of a result
 * wrapper, and the nested classes are the bodies. getSubscribeInfo and queryInviteCode take no
 * @Body, so no caller data goes with them. Paths with a leading slash resolve from the host root,
 * and the rest resolve under the base URL's path.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.MeRemark;
import com.calnolor.android.ryapi.bean.Subscribe;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.CodeRequest;
import com.calnolor.android.ryapi.request.LimitOffsetRequest;
import com.calnolor.android.ryapi.request.PasswordRequest;
import com.calnolor.android.ryapi.request.PhoneRequest;
import com.calnolor.android.ryapi.request.SubscribeSaveRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

public interface UserInfoEditAPI {

    @POST("user/edit-user-info")
    CompletableFuture<SingleResult<User>> editUserInfo(@Body Info info);

    @POST("user/update-user-phone")
    CompletableFuture<SingleResult<Object>> updatePhonePassword(@Body PasswordRequest request);

    /**
     * The two update-phone calls sit under their own path prefix rather than user/, and they carry
     * a PhoneRequest and a CodeRequest respectively.
     */
    @POST("update-phone/phone-verify-send-code")
    CompletableFuture<SingleResult<Object>> updatePhoneSendCode(@Body PhoneRequest request);

    @POST("update-phone/phone-verify-check")
    CompletableFuture<SingleResult<Object>> updatePhoneCheckCode(@Body CodeRequest request);

    @POST("user/update-password")
    CompletableFuture<SingleResult<Object>> updatePassword(@Body UpdatePasswordRequest request);

    /**
     * The response is a SingleResult of User, like editUserInfo, so the caller gets a User back
     * from the certification update as well.
     */
    @POST("user/update-user-auth-info")
    CompletableFuture<SingleResult<User>> updateAuthInfo(@Body AuthInfo request);

    @POST("user/update-user-brand")
    CompletableFuture<SingleResult<Object>> updateUserBrand(@Body UserBrand request);

    /**
     * Both remark lists page with a LimitOffsetRequest and return MeRemark items, and only the
     * path decides the direction.
     */
    @POST("remark/query-to-me-list")
    CompletableFuture<ListResult<MeRemark>> queryToMeRemark(@Body LimitOffsetRequest request);

    @POST("remark/query-from-me-list")
    CompletableFuture<ListResult<MeRemark>> queryFromMeRemark(@Body LimitOffsetRequest request);

    @POST("feedback")
    CompletableFuture<SingleResult<Object>> feedback(@Body FeedBack feedBack);

    @POST("/subscribe/current")
    CompletableFuture<SingleResult<Subscribe>> getSubscribeInfo();

    @POST("/subscribe/save")
    CompletableFuture<Result> saveSubscribeInfo(@Body SubscribeSaveRequest saveRequest);

    @POST("v0151/user/invite/code")
    CompletableFuture<SingleResult<String>> queryInviteCode();

    /**
     * Request
     */
    class Info {
        /**
         * Info has no constructor, so every field starts null and a caller fills only the fields
         * it needs before sending.
         */
        public String avatar;
        public String nickname;
        public String gender;
        public String birthdate;
        public String email;
        public String invite_code;
        public String introduction;
        /**
         * good_at_list holds whatever list object the caller assigns, not a copy of it.
         */
        public List<String> good_at_list;
    }

    class AuthInfo {
        public String name;
        public String hospital_id;
        public String department_level2;
        public List<String> department_subfield_list;
        public String title_name;
        public String title_category;
        public String hospital_name;

        public AuthInfo(String name, String hospital_id, String department_level2, List<String> department_subfield_list,
                        String title_name, String title_category, String hospital_name) {
            // Each argument is stored as given, including the subfield list by reference. Most
            // parameters are Strings, so swapped arguments still compile, and the call order must
            // match the parameter order.
            this.name = name;
            this.hospital_id = hospital_id;
            this.department_level2 = department_level2;
            this.department_subfield_list = department_subfield_list;
            this.title_name = title_name;
            this.title_category = title_category;
            this.hospital_name = hospital_name;
        }
    }

    /**
     * One constructor leaves id null and the other sets it, and the public field can also be
     * assigned later.
     */
    class UserId {
        public String id;

        public UserId(String id) {
            this.id = id;
        }


        public UserId() {
        }
    }

    class UpdatePasswordRequest {
        public String old_password;
        public String password;

        /**
         * Both values are stored as passed, and since both parameters are Strings, swapped
         * arguments still compile.
         */
        public UpdatePasswordRequest(String old_password, String password) {
            this.old_password = old_password;
            this.password = password;
        }
    }

    class UserBrand {
        /**
         * As a primitive boolean, this field defaults to false and can never be null.
         */
        public boolean user_brand;

        public UserBrand(boolean user_brand) {
            this.user_brand = user_brand;
        }
    }

    class FeedBack {
        public String info;
        public String contact_way;

        /**
         * The second argument is stored in contact_way.
         */
        public FeedBack(String info, String contact) {
            this.info = info;
            this.contact_way = contact;
        }
    }
}
