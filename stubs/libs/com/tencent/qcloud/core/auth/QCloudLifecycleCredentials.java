// Stand-in for the Tencent Cloud core library's QCloudLifecycleCredentials, written for this project.
package com.tencent.qcloud.core.auth;

/** Credentials with a lifetime. */
public interface QCloudLifecycleCredentials {

    String getSecretId();

    String getToken();

    /** True while the current time lies inside the credentials' lifetime. */
    boolean isValid();
}
