/*
 * Configures and starts the X5 web core through QbSdk, but only once the privacy agreement is
 * accepted. When it has not been accepted the call does nothing, so it has to be called again
 * after the user agrees.
 */
package com.valdalin.machine.manager

import android.app.Application
import android.util.Log
import com.tencent.smtt.export.external.TbsCoreSettings
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.QbSdk.PreInitCallback

object SDKManager {
    //同意隐私协议后，才进行初始化SDK
    fun initWithPrivacyAgree(application: Application) { //初始化X5所有插件

        if (PrivacyManager.isPrivacyAgreed()) {

            val map = LinkedHashMap<String, Any>()
            // The settings map is applied before initX5Environment so that it takes effect during
            // core start-up.
            map[TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER] = true
            map[TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE] = true
            QbSdk.initTbsSettings(map)

            //非wifi条件下是否自动下载tbs内核 [true可以下载]  [false不可以]
            QbSdk.setDownloadWithoutWifi(true)

            QbSdk.initX5Environment(application, object : PreInitCallback {
                override fun onCoreInitFinished() {
                }

                // Only the view-init result is logged; a failure does not stop the app.
                override fun onViewInitFinished(success: Boolean) {
                    Log.d("app", " onViewInitFinished is $success")
                }
            })
        }
    }
}
