// Stand-in for the Tencent COS Android SDK's CosXmlResult, written for this project.
package com.tencent.cos.xml.model;

/** The server's answer to a request: its HTTP status. */
public class CosXmlResult {

    public int httpCode;
}
