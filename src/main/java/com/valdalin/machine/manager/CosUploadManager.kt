/*
 * Uploads a picked media file to COS object storage in three steps: fetchKeyAndUpload hashes the
 * file and asks the backend for temporary credentials, a bucket, a region and an object key;
 * initCos builds a COS service from that response; and startPushFile starts the transfer. Each
 * started task is stored in uploadTasks by media id, and each key response is appended to
 * entityList. Progress reaches the caller as an integer percentage through uploadCallBack. On
 * success, callBack receives the object key and its access URL.
 */
package com.valdalin.machine.manager

import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.valdalin.machine.base.BaseViewModel
import com.valdalin.machine.http.RetrofitManager
import com.valdalin.machine.model.QCloudKeyEntity
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import kotlinx.coroutines.launch
import app.config.AppLogger
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.math.BigInteger
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.MessageDigest

object CosUploadManager {

    /**
     * Shared by every caller of this object. startPushFile adds an entry and only
     * UploadResultListener.onSuccess removes it, so a failed upload keeps its entry.
     */
    val uploadTasks = ArrayMap<Long, COSXMLUploadTask>()

    /**
     * Grows by one for each successful key response that has data; nothing in this object clears
     * it.
     */
    val entityList = ArrayList<QCloudKeyEntity>()

    /**
     * 获取文件的MD5值
     */
    fun getFileMd5(file: File?): String? {
        // A null file gives an empty string, while a read or hash error below gives null;
        // fetchKeyAndUpload sends either as an empty hash.
        if (file == null) {
            return ""
        }
        var md5: String? = null
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(file)
            // Maps the whole file read-only so the digest takes it in one update; map throws for a
            // file over Int.MAX_VALUE bytes, and the catch then leaves md5 null.
            val buffer: MappedByteBuffer = fis.channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length())
            val digest = MessageDigest.getInstance("MD5")
            digest.update(buffer)
            // Signum 1 keeps the value positive, and leading zero nibbles are padded to 32 characters.
            md5 = "%032x".format(BigInteger(1, digest.digest()))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return md5
    }

    fun fetchKeyAndUpload(
        viewModel: BaseViewModel,
        localMedia: LocalMedia,
        uploadCallBack: ((Int) -> Unit)?,
        callBack: ((String, String) -> Unit)?
    ) {
        // Returns at once; results reach the caller only through the callbacks or the view model's
        // message.
        viewModel.viewModelScope.launch {
            // The extension is the text after the last dot, e.g. /a/b/photo.jpg gives jpg; a path
            // with no dot yields the whole path.
            val suffix = localMedia.realPath
                .split(".")
                .run {
                    this[this.size - 1]
                }

            //获取临时秘钥，bucket，region
            RetrofitManager
                .getApi()
                .getQCloudKey(
                    ext = suffix,
                    fileSize = localMedia.size.toString(),
                    scene = "avatar",
                    hash = getFileMd5(File(localMedia.realPath ?: "")) ?: "",
                ) { response ->
                    if (response.isSuccess) {
                        // A successful response without data ends here quietly, with no message
                        // shown.
                        val qCloudKeyEntity = response.data ?: return@getQCloudKey
                        entityList.add(qCloudKeyEntity)
                        AppLogger.log("entity--------------->$qCloudKeyEntity")
                        // Without callBack nothing is uploaded, even though the key was fetched
                        // and stored; uploadCallBack alone does not start an upload.
                        callBack?.let { _callBack ->
                            initCos(
                                viewModel = viewModel,
                                qCloudKeyEntity = qCloudKeyEntity,
                                localMedia = localMedia,
                                uploadCallBack = uploadCallBack,
                                callBack = _callBack
                            )
                        }
                    } else {
                        viewModel.showMsg(response.message)
                    }
                }
        }
    }

    /**
     * The region comes from the key response, so each upload builds its own HTTPS config and a
     * service tied to that response's temporary credentials.
     */
    fun initCos(
        viewModel: BaseViewModel,
        qCloudKeyEntity: QCloudKeyEntity,
        localMedia: LocalMedia,
        uploadCallBack: ((Int) -> Unit)?,
        callBack: (String, String) -> Unit
    ) {
        AppLogger.log("call in initCOS......")

        val region = qCloudKeyEntity.Region
        /**
         * 还有一些其他参数，具体设置参见 CosXmlServiceConfig 类
         */
        val cosXmlServiceConfig = CosXmlServiceConfig.Builder()
            .setRegion(region)
            .isHttps(true)
            .builder()

        /**
         * 初始化 COS Service
         */
        startPushFile(
            viewModel = viewModel,
            localMedia = localMedia,
            qCloudKeyEntity = qCloudKeyEntity,
            cosXmlService = CosXmlSimpleService(
                viewModel.getApplication(),
                cosXmlServiceConfig,
                SessionCredentialProvider(qCloudKeyEntity)
            ),
            uploadCallBack = uploadCallBack,
            callBack = callBack
        )
    }

    /**
     * Progress is reported as (progress * 100) / max, e.g. 512 of 2048 bytes gives 25.
     */
    fun startPushFile(
        viewModel: BaseViewModel,
        localMedia: LocalMedia,
        qCloudKeyEntity: QCloudKeyEntity,
        cosXmlService: CosXmlSimpleService,
        uploadCallBack: ((Int) -> Unit)?,
        callBack: (String, String) -> Unit
    ) {

        AppLogger.log("call in startPushFile......")

        // A new TransferManager with default settings is made for each upload.
        val transferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(cosXmlService, transferConfig)

        val bucket = qCloudKeyEntity.Bucket
        // The object key is chosen by the backend, not taken from the local file name.
        val path = qCloudKeyEntity.key

        val realPath = localMedia.realPath

        val compressPath = localMedia.compressPath
        val compressedOrRealPath = if (compressPath.isNullOrBlank()) {
            //没有压缩，则使用原始路径
            realPath
        } else {
            localMedia.compressPath
        }

        val cutPath = localMedia.cutPath
        // The file sent is chosen by priority: cropped, then compressed, then original, e.g. a
        // cropped and compressed photo uploads the cropped file.
        val uploadPath = if (cutPath.isNullOrBlank()) {
            //没有裁剪，则使用压缩路径
            compressedOrRealPath
        } else {
            localMedia.cutPath
        }

        AppLogger.log("${localMedia.path}------------>${localMedia.realPath}")

        //开始上传
        val uploadTask: COSXMLUploadTask = transferManager.upload(
            bucket,
            path,
            uploadPath,
            null
        )
        // A second upload with the same media id replaces the earlier map entry.
        uploadTasks[localMedia.id] = uploadTask

        //设置进度回调
        uploadTask.setCosXmlProgressListener { progress, max ->
            uploadCallBack?.invoke(((progress * 100) / max).toInt())
        }

        //当前不再的使用的资源最后一次释放的时候会触发此回调
        viewModel.addCloseable {
            // Runs when the view model clears its closeables, stopping a transfer that is still
            // running.
            uploadTask.cancel()
        }

        //上传结果回调
        uploadTask.setCosXmlResultListener(
            UploadResultListener(
                callBack = callBack,
                entity = qCloudKeyEntity,
                media = localMedia
            )
        )

        //任务状态回调
        uploadTask.setTransferStateListener { }
    }

    /**
     * Builds credentials from the entity's temporary secret id, secret key, session token and time
     * window; a null start or expiry time becomes 0.
     */
    class SessionCredentialProvider(
        private val entity: QCloudKeyEntity
    ) : BasicLifecycleCredentialProvider() {

        override fun fetchNewCredentials(): QCloudLifecycleCredentials {
            return SessionQCloudCredentials(
                entity.tmpSecretId,
                entity.tmpSecretKey,
                entity.sessionToken,
                entity.startTime ?: 0,
                entity.expiredTime ?: 0
            )
        }
    }

    class UploadResultListener(
        val callBack: (String, String) -> Unit,
        val entity: QCloudKeyEntity,
        val media: LocalMedia,
    ) : CosXmlResultListener {
        /**
         * A failure is only logged: callBack is not invoked and the uploadTasks entry stays.
         */
        override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
            if (clientException != null) {
                clientException.printStackTrace()
            } else if (serviceException != null) {
                serviceException.printStackTrace()
            }
            // Only client exception details appear here, so for a service failure both parts print
            // null.
            AppLogger.log("onFail-------->" + clientException?.cause + ';' + clientException?.message)
        }

        override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
            // The cast expects the upload task's own result type; any other result throws
            // ClassCastException.
            val cosxmlUploadTaskResult: COSXMLUploadTask.COSXMLUploadTaskResult =
                result as COSXMLUploadTask.COSXMLUploadTaskResult
            // callBack gets the backend key, or an empty string when it is null, then the URL the
            // stored object is reachable at.
            callBack.invoke(entity.key ?: "", cosxmlUploadTaskResult.accessUrl)
            // The entry is removed after callBack has run, so it is still present during the
            // callback.
            if (uploadTasks.containsKey(media.id)) {
                uploadTasks.remove(media.id)
            }
            AppLogger.log("success--${entity.key}--->${cosxmlUploadTaskResult.accessUrl}")
        }
    }

}
