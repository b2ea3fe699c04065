// Stand-in for the Tencent COS Android SDK's CosXmlServiceException, written for this project.
package com.tencent.cos.xml.exception;

/** The storage server answered an upload with a status other than 2xx. */
public class CosXmlServiceException extends Exception {

    private final int statusCode;
    private final String body;

    public CosXmlServiceException(int statusCode, String body) {
        super("HTTP " + statusCode + ": " + body);
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
