// Stand-in for the Tencent Cloud core library's BasicLifecycleCredentialProvider, written for this project.
package com.tencent.qcloud.core.auth;

/** Keeps fetched credentials and fetches new ones once they are no longer valid. */
public abstract class BasicLifecycleCredentialProvider {

    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws Exception;

    public synchronized QCloudLifecycleCredentials getCredentials() throws Exception {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
