/*
 * Opens a mini program page in WeChat through its open SDK. The API client is created and
 * registered on first use and reused through the shared instance. When WeChat is not installed, a
 * toast is shown instead of sending a request.
 */
package com.valdalin.machine.manager

import android.content.Context
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.config.AppLogger

/**
 * @description:微信小程序启动类
 */
class WeChatMiniProgramLauncher {

    private val thumbSize: Int = 150

    private var api: IWXAPI? = null

    private fun initApi(context: Context) {
        // Created only once, so later calls with a different context reuse the first client.
        if (null == api) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
            api?.registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    fun launchMiniProgram(context: Context, path: String) {
        initApi(context)
        // The comparison with true also sends a null client into the else branch.
        if (api != null && api?.isWXAppInstalled == true) {
            val req = WXLaunchMiniProgram.Req()
            //小程序原始ID
            req.userName = "YOUR_MINI_PROGRAM_ID"
            //拉起小程序页面的可带参路径，不填默认拉起小程序首页。对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.path = path
            //拉起小程序的类型：0 - 正式版；1 - 测试版；2 - 体验版。
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            api?.sendReq(req)
        } else {
            AppLogger.showToast("设备未安装微信", context)
        }
    }

    companion object {

        /**
         * Lazy singleton, so every caller of instance shares the one client that initApi creates.
         */
        val instance: WeChatMiniProgramLauncher by lazy { WeChatMiniProgramLauncher() }

    }

}
