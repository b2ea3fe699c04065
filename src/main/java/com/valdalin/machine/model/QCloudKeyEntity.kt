/*
 * Mutable holder of temporary secret ID, key and session token, plus app, bucket, region, key, URL
 * and time range, all nullable.
 */
package com.valdalin.machine.model

data class QCloudKeyEntity(
    var sessionToken: String?,
    var tmpSecretId: String?,
    var tmpSecretKey: String?,

    var appId: String?,
    var startTime: Long?,
    var expiredTime: Long?,
    var Bucket: String?,
    var Region: String?,
    var key: String?,
    var Url: String?,
    var UploadDomain: String?
)
