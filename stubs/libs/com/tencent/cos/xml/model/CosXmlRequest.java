// Stand-in for the Tencent COS Android SDK's CosXmlRequest, written for this project.
package com.tencent.cos.xml.model;

/** The object an upload puts: its bucket and key. */
public class CosXmlRequest {

    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
