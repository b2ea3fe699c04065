// Stand-in for the Tencent Cloud core library's SessionQCloudCredentials, written for this project.
package com.tencent.qcloud.core.auth;

/** Temporary credentials: secret id, session token and their lifetime in epoch seconds. */
public class SessionQCloudCredentials implements QCloudLifecycleCredentials {

    private final String secretId;
    private final String token;
    private final long startTime;
    private final long expiredTime;

    /** secretKey is not kept: the stand-in's uploads are not signed, they carry the token. */
    public SessionQCloudCredentials(String secretId, String secretKey, String token,
                                    long startTime, long expiredTime) {
        this.secretId = secretId;
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return startTime <= now && now < expiredTime;
    }
}
