/*
 * Retrofit interface for push tokens: jpush and hpush each post a JpushRequest holding
 * registration_id, and removeHpushToken posts with no body.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.common.SingleResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java8.util.concurrent.CompletableFuture;

public interface JpushRYAPI {
    @POST("jpush")
    CompletableFuture<SingleResult<Object>> jpush(@Body JpushRequest jpushRequest);

    @POST("hpush")
    CompletableFuture<SingleResult<Object>> hpush(@Body JpushRequest hpushRequest);

    @POST("remove-hpush-token")
    CompletableFuture<SingleResult<Object>> removeHpushToken();

    class JpushRequest {
        public String registration_id;
        public JpushRequest(String registration_id) {
            this.registration_id = registration_id;
        }
    }

}
