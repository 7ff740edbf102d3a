/*
 * Retrofit interface for shared lookups: app version, delete reasons, part and device lists, an
 * OSS upload token, leaflets, user info and boutique listings. Path forms are mixed:
 * "/query_version" and "/v0151/comment" resolve from the host root, while the others, such as
 * "resource/part-list", resolve under the base URL's path. Only getOssToken, queryUserInfo and
 * queryBoutique send a body.
 */
package com.calnolor.android.ryapi;

import com.calnolor.android.ryapi.bean.Boutique;
import com.calnolor.android.ryapi.bean.DeviceCate;
import com.calnolor.android.ryapi.bean.DeviceCategory;
import com.calnolor.android.ryapi.bean.Leaflet;
import com.calnolor.android.ryapi.bean.OssToken;
import com.calnolor.android.ryapi.bean.UpdateDetail;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.TreeRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java8.util.concurrent.CompletableFuture;

public interface CommonAPI {
    @POST("/query_version")
    CompletableFuture<SingleResult<UpdateDetail>> queryVersion();

    @POST("/v0151/comment")CompletableFuture<ListResult<String>> queryDeleteReason();

    @POST("resource/part-list")
    CompletableFuture<ListResult<String>> getPart();


    @POST("resource/get-aliyunOss-token")
    CompletableFuture<SingleResult<OssToken>> getOssToken(@Body TreeRequest treeRequest);

    @POST("homepage/queryleaflets")
    CompletableFuture<SingleResult<Leaflet>> queryLesflets();

    @POST("user/query-duser-info")
    CompletableFuture<SingleResult<User>> queryUserInfo(@Body UserInfoEditAPI.UserId userId);

    @POST("resource/image-device-brand-list")CompletableFuture<ListResult<String>> getBrandName();
    @POST("resource/image-device-category-list")CompletableFuture<ListResult<String>> getDeviceCategory();
    @POST("resource/image-device-category-brand-model-list")CompletableFuture<ListResult<DeviceCategory>> getDevices();
    @POST("resource/image-device-list")CompletableFuture<ListResult<DeviceCate>> getDeviceList();

    @POST("v015/homepage/query-boutique")
    CompletableFuture<ListResult<Boutique>> queryBoutique(@Body CreatorId creatorId);

    /**
     * Paged boutique query for one creator; the constructor order is offset, length, creator id,
     * so new CreatorId(0, 10, "c1") asks for the first 10 items of creator c1.
     */
    class CreatorId {
        public CreatorId(int offset,int length, String creatorId) {
            this.offset = offset;
            this.creator_id = creatorId;
            this.length = length;
        }

        public int offset;
        public int length ;
        public String creator_id;
    }
}
