package com.calnolor.android.api;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.calnolor.android.R;
import com.calnolor.android.ryapi.AuthRYAPI;
import com.calnolor.android.ryapi.bean.OssToken;
import com.calnolor.android.testing.TestServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import static com.calnolor.android.testing.TestClient.await;
import static com.calnolor.android.testing.TestClient.retrofit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** An upload with the OSS SDK to R.string.endpoint, served back at the bucket URL OssUploader forms. */
@RunWith(RobolectricTestRunner.class)
public class OssUploadTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private OkHttpClient http;

    @Before
    public void setUp() {
        TestServer.reset();
        Retrofit retrofit = retrofit(context);
        await(retrofit.create(AuthRYAPI.class).login(new AuthRYAPI.LoginRequest(TestServer.DOCTOR_PHONE, TestServer.DOCTOR_PASSWORD, null)));
        http = (OkHttpClient) retrofit.callFactory();
    }

    /** resource/get-aliyunOss-token, as CommonAPI.getOssToken posts it. */
    private OssToken token() throws Exception {
        Request request = new Request.Builder().url(context.getString(R.string.ry_api) + "resource/get-aliyunOss-token")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"tree\":true}")).build();
        JsonObject body = new Gson().fromJson(http.newCall(request).execute().body().string(), JsonObject.class);
        return new Gson().fromJson(body.get("result"), OssToken.class);
    }

    /** Configured as OssUploader configures its client (which needs MainApplication, not built yet). */
    private OSSClient client(OssToken t) {
        String endpoint = context.getString(R.string.endpoint);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setIpWithHeader(java.net.URI.create(endpoint).getAuthority());
        return new OSSClient(context, endpoint, new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(t.accessKeyId, t.accessKeySecret, t.securityToken, t.expiration);
            }
        }, conf);
    }

    @Test
    public void uploadIsServedBackAtTheBucketUrl() throws Exception {
        OssToken t = token();
        client(t).putObject(new PutObjectRequest(t.bucketName, "audio/u1/a.amr", "voice bytes".getBytes(StandardCharsets.UTF_8)));
        String url = context.getString(R.string.endpoint) + "/" + "audio/u1/a.amr";
        assertEquals("voice bytes", http.newCall(new Request.Builder().url(url).build()).execute().body().string());
    }

    @Test
    public void uploadWithAnUnknownKeyIsRefused() throws Exception {
        OssToken t = token();
        t.accessKeyId = "STS.forged";
        try {
            client(t).putObject(new PutObjectRequest(t.bucketName, "img/x.jpg", new byte[]{1}));
            fail("expected a refusal");
        } catch (ServiceException e) {
            assertEquals(403, e.getStatusCode());
        }
    }
}
