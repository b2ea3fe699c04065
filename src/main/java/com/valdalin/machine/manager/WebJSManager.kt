/*
 * Exposes methods to page JavaScript through @JavascriptInterface. These methods run on a WebView
 * background thread, so UI work is posted with runOnUiThread. Each UI action targets whatever
 * ActivityStack reports as the top activity, not the page's own host. The audio recorder calls are
 * forwarded to functionType, with code 2 for start and 3 for end.
 */
package com.valdalin.machine.manager

import android.view.View
import android.webkit.JavascriptInterface
import com.valdalin.machine.base.BaseViewModel
import com.valdalin.machine.ui.MainActivity
import com.valdalin.machine.ui.WebActivity
import app.config.AppLogger

class WebJSManager(var viewModel: BaseViewModel, var functionType: ((Int, String) -> Unit)?) {


    @JavascriptInterface
    fun switchTab(tab: String?) {
        AppLogger.log("switchTab==============>${tab}")
        val activity = ActivityStack.instance.getTopActivity()
        if (activity is MainActivity) {
            activity.runOnUiThread {
                // Tab "2" hides the bottom bar; any other value, including null, shows it.
                activity.binding.mainBottomNavigation.visibility = if (tab == "2") View.GONE else View.VISIBLE
            }
        }
    }


    @JavascriptInterface
    fun openMini(wxData: String?) {
        AppLogger.log("openMini=========>${wxData}")
        if (wxData.isNullOrBlank()) return
        val activity = ActivityStack.instance.getTopActivity()
        activity.runOnUiThread {
            PageManager.goAddService(activity, wxData)
        }
    }


    @JavascriptInterface
    fun goLogin(type: String?) {
        AppLogger.log("goLogin==============>${type}")
        val activity = ActivityStack.instance.getTopActivity()
        activity.runOnUiThread {
            PageManager.goLogin(activity)
        }
    }

    @JavascriptInterface
    fun goBackType(data: String) {
        AppLogger.log("goBackType==============>${data}")
        val activity = ActivityStack.instance.getTopActivity()
        if (activity is WebActivity) {
            activity.runOnUiThread {
                // A non-numeric value makes toInt throw, which is caught, so goBack is skipped.
                runCatching {
                    activity.viewModel.goBack(data.toInt())
                }
            }
        }
    }

    @JavascriptInterface
    fun appAudioRecorderStart(data: String?) {
        // A null payload is passed on as an empty string, so the receiver never gets null.
        functionType?.invoke(2, data ?: "")
    }

    @JavascriptInterface
    fun appAudioRecorderEnd(data: String?) {
        functionType?.invoke(3, data ?: "")
    }

}
