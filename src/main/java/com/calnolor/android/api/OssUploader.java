/*
 * Prepares uploads to Alibaba OSS. The constructor builds a client configuration from the endpoint
 * string resource. fetchOssToken asks the backend's CommonAPI for a token, and handleTokenResult
 * then stores the bucket name and creates the OSSClient on the FutureUtils executor. Until a
 * successful token result arrives, getOssClient and getBucketName return null. The static
 * initialize applies this to the uploader held by MainApplication and completes with the bucket
 * URL.
 */
package com.calnolor.android.api;

import android.content.Context;
import android.widget.Toast;

import com.calnolor.android.R;
import com.calnolor.android.application.MainApplication;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.CommonAPI;
import com.calnolor.android.ryapi.bean.OssToken;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ryapi.request.TreeRequest;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import retrofit2.Retrofit;

import java8.util.concurrent.CompletableFuture;

public class OssUploader {

    private final Context context;
    private Retrofit apiService;
    private final String endpoint;
    private final ClientConfiguration clientConfig;
    private OSSClient ossClient;
    private String bucketName;

    public OssUploader(Context context, Retrofit apiService) {
        this.context = context;
        this.apiService = apiService;

        endpoint = context.getString(R.string.endpoint);
        clientConfig = new ClientConfiguration();
        // Connection and socket timeouts of 15000 milliseconds, at most 5 concurrent requests and
        // 2 retries after an error apply to every OSSClient built from this configuration.
        clientConfig.setConnectionTimeout(15000);
        clientConfig.setSocketTimeout(15000);
        clientConfig.setMaxConcurrentRequest(5);
        clientConfig.setMaxErrorRetry(2);
        // Only the authority of the endpoint is passed, so an endpoint with scheme, host, port and
        // path yields just host:port. URI.create throws IllegalArgumentException if the resource
        // is not a valid URI.
        clientConfig.setIpWithHeader(java.net.URI.create(endpoint).getAuthority());

    }

    public String getBucketName() {
        return bucketName;
    }

    // Completes with the bucket URL; fetches a token first when no OSS client exists yet.
    public static CompletableFuture<String> initialize(Context context) {
        CompletableFuture<String> future;
        Context contextApp = context.getApplicationContext();
        if (contextApp instanceof MainApplication) {
            OssUploader uploader = ((MainApplication) contextApp).preferences;
            // This asynchronous lookup is kept only when a client already exists; otherwise it is
            // replaced by the token-backed future below.
            future = CompletableFuture.supplyAsync(OssEndpointSupplier.of(uploader));
            if (uploader.getOssClient() == null) {
                CompletableFuture<String> pending = new CompletableFuture<>();
                uploader.fetchOssToken().whenComplete((v, e) -> {
                    if (e != null) {
                        pending.completeExceptionally(e);
                    } else {
                        // handleTokenResult reports a failed token result only through a toast, so
                        // this future completes normally with the URL even then, and ossClient
                        // stays null.
                        pending.complete(uploader.getBucketUrl());
                    }
                });
                future = pending;
            }
        } else {
            future = CompletableFuture.failedFuture(new Throwable("Application not ApplicationContext"));
        }
        return future;
    }

    public String getBucketUrl() {
        // The URL is the endpoint plus a trailing slash and does not include the bucket name.
        return endpoint + "/";
    }

    public OSSClient getOssClient() {
        return ossClient;
    }


    public CompletableFuture<Void> fetchOssToken() {
        return apiService.create(CommonAPI.class)
                .getOssToken(new TreeRequest(true))
                .thenAcceptAsync(this::handleTokenResult, FutureUtils.getExecutor());
    }

    void handleTokenResult(SingleResult result) {
        if (result.hasError()) {
            Toast.makeText(context, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            OssToken token = (OssToken) result.getResult();
            bucketName = token.bucketName;
            ossClient = new OSSClient(context, endpoint,
                    new OSSFederationCredentialProvider() {
                        @Override
                        public OSSFederationToken getFederationToken() {
                            // Each call returns the same credentials from this one token. New
                            // credentials need another fetchOssToken call, which replaces
                            // ossClient.
                            return new OSSFederationToken(token.accessKeyId,
                                    token.accessKeySecret,
                                    token.securityToken,
                                    token.expiration);
                        }
                    },
                    clientConfig);
        }
    }
}
