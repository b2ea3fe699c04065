// Stand-in for the Tencent COS Android SDK's TransferManager, written for this project.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {

    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts putting the file at srcPath to bucket/cosPath on a background thread. uploadId is not used. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}
