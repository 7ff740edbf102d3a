/*
 * Retrofit interface for account flows. Register and lost-password are each split into a send-code
 * call, a check-code call and a final call that takes a PasswordRequest; login, register,
 * resetPasswd and session return a User inside a SingleResult. Paths have no leading slash, so
 * Retrofit resolves them relative to the base URL's path, and timAuth, logout and session send no
 * body.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.TimAuth;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.CodeRequest;
import com.calnolor.android.ryapi.request.PasswordRequest;
import com.calnolor.android.ryapi.request.PhoneRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java8.util.concurrent.CompletableFuture;

/**
 * 认证 API
 */
public interface AuthRYAPI {

    @POST("register/phone-verify-send-code")
    CompletableFuture<SingleResult<Object>> getRegisterVcode(@Body PhoneRequest phoneRequest);

    @POST("register/phone-verify-check")
    CompletableFuture<SingleResult<Object>> checkRegisterVcode(@Body CodeRequest codeRequest);

    @POST("register")
    CompletableFuture<SingleResult<User>> register(@Body PasswordRequest passwordRequest);

    @POST("login")
    CompletableFuture<SingleResult<User>> login(@Body LoginRequest loginRequest);

    @POST("lost-password/phone-verify-send-code")
    CompletableFuture<SingleResult<Object>> getLostVcode(@Body PhoneRequest phoneRequest);

    @POST("lost-password/phone-verify-check")
    CompletableFuture<SingleResult<Object>> checkLostVcode(@Body CodeRequest codeRequest);

    @POST("lost-password")
    CompletableFuture<SingleResult<User>> resetPasswd(@Body PasswordRequest passwordRequest);

    @POST("user/timauthinfo")
    CompletableFuture<SingleResult<TimAuth>> timAuth();

    @POST("logout")
    CompletableFuture<SingleResult<Object>> logout();

    @POST("session")
    CompletableFuture<SingleResult<User>> session();


    /**
     * Login body; phone, password and code are all set by the constructor and sent together as
     * public fields.
     */
    class LoginRequest {
        public LoginRequest(String phone, String password, String code) {
            this.phone = phone;
            this.password = password;
            this.code = code;
        }

        public String phone;
        public String password;
        public String code;
    }

}
