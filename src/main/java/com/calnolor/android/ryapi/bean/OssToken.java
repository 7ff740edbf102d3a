/*
 * Holds the temporary access key pair, security token, expiry and bucket name for object storage
 * access.
 */
package com.calnolor.android.ryapi.bean;

public class OssToken {
    public String accessKeySecret;
    public String accessKeyId;
    public String securityToken;
    public String expiration;
    public String bucketName;
}
