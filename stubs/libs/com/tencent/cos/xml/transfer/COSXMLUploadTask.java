// Stand-in for the Tencent COS Android SDK's COSXMLUploadTask, written for this project.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * One upload: a single HTTP PUT of the file's bytes, with headers x-cos-security-token (the
 * session token) and x-cos-secret-id. Listeners are called on the upload thread; a result that
 * comes before the result listener is set is handed to it when it is set. Nothing is called
 * after cancel().
 */
public class COSXMLUploadTask {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    public interface CosXmlProgressListener {
        void onProgress(long complete, long target);
    }

    public interface TransferStateListener {
        void onStateChanged(TransferState state);
    }

    /**
     * The SDK's TransferState also has states such as WAITING, PAUSED and CANCELED. This stub
     * reports only IN_PROGRESS, then COMPLETED or FAILED, and nothing after cancel().
     */
    public enum TransferState { IN_PROGRESS, COMPLETED, FAILED }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        /** The URL the file was put to. */
        public String accessUrl;
    }

    private final CosXmlSimpleService service;
    private final String srcPath;
    private final CosXmlRequest request;

    private volatile CosXmlProgressListener progressListener;
    private volatile TransferStateListener stateListener;
    private volatile boolean cancelled;
    private CosXmlResultListener resultListener;
    private Call call;
    private boolean finished;
    private COSXMLUploadTaskResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.srcPath = srcPath;
        this.request = new CosXmlRequest(bucket, cosPath);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        deliver();
    }

    public void cancel() {
        Call running;
        synchronized (this) {
            cancelled = true;
            running = call;
        }
        if (running != null) {
            running.cancel();
        }
    }

    void start() {
        new Thread(this::run, "cos-upload").start();
    }

    private void run() {
        state(TransferState.IN_PROGRESS);
        COSXMLUploadTaskResult ok = null;
        CosXmlClientException clientError = null;
        CosXmlServiceException serviceError = null;
        try {
            String url = service.getConfig().getObjectUrl(request.bucket, request.cosPath);
            QCloudLifecycleCredentials credentials = service.getCredentialProvider().getCredentials();
            // The SDK signs each request with the secret key in an Authorization header and splits
            // large files into multipart uploads. This stub sends one unsigned PUT carrying only
            // the token and secret id.
            Request put = new Request.Builder()
                    .url(url)
                    .header("x-cos-security-token", credentials.getToken())
                    .header("x-cos-secret-id", credentials.getSecretId())
                    .put(fileBody(new File(srcPath)))
                    .build();
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                call = CLIENT.newCall(put);
            }
            try (Response response = call.execute()) {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    ok = new COSXMLUploadTaskResult();
                    ok.httpCode = response.code();
                    ok.accessUrl = url;
                } else {
                    serviceError = new CosXmlServiceException(response.code(), body);
                }
            }
        } catch (Exception e) {
            clientError = new CosXmlClientException(e);
        }
        finish(ok, clientError, serviceError);
    }

    private RequestBody fileBody(File file) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTET_STREAM;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long written = 0;
                byte[] buffer = new byte[8192];
                try (FileInputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        sink.write(buffer, 0, n);
                        written += n;
                        CosXmlProgressListener listener = progressListener;
                        if (listener != null && !cancelled) {
                            listener.onProgress(written, total);
                        }
                    }
                }
            }
        };
    }

    private synchronized void finish(COSXMLUploadTaskResult ok, CosXmlClientException clientError,
                                     CosXmlServiceException serviceError) {
        if (cancelled) {
            return;
        }
        state(ok != null ? TransferState.COMPLETED : TransferState.FAILED);
        finished = true;
        result = ok;
        clientException = clientError;
        serviceException = serviceError;
        deliver();
    }

    /** Hands the outcome to the result listener once both are there, and only once. */
    private void deliver() {
        if (!finished || resultListener == null || cancelled) {
            return;
        }
        finished = false;
        if (result != null) {
            resultListener.onSuccess(request, result);
        } else {
            resultListener.onFail(request, clientException, serviceException);
        }
    }

    private void state(TransferState state) {
        TransferStateListener listener = stateListener;
        if (listener != null && !cancelled) {
            listener.onStateChanged(state);
        }
    }
}
