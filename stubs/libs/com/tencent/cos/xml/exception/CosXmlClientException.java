// Stand-in for the Tencent COS Android SDK's CosXmlClientException, written for this project.
package com.tencent.cos.xml.exception;

/** An upload failed on this side (file, credentials or connection); the cause says why. */
public class CosXmlClientException extends Exception {

    public CosXmlClientException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
