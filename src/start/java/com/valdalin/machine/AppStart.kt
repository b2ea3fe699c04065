package com.valdalin.machine

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import app.config.ViewIds
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import speechserver.SpeechServer

/**
 * Starts the app from its launcher activity under Robolectric, against the API and speech
 * stand-ins of stubs/server, and prints what the screen shows. With -Dstart.agree=true it taps
 * Agree on the consent dialog and prints the screen that opens next.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val api = ApiServer.start(0)
        val speech = SpeechServer.start(0)
        System.setProperty("api.host", api.baseUrl())
        System.setProperty("cos.endpoint", api.baseUrl() + "cos")
        System.setProperty("speech.url", speech.url())
        println("API stand-in: ${api.baseUrl()}  speech stand-in: ${speech.url()}")
        var top: android.app.Activity = Robolectric.buildActivity(AppLauncherActivity::class.java).setup().get()
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("== Consent dialog ==")
            print(dialog.window!!.decorView)
            if (System.getProperty("start.agree") == "true") {
                dialog.findViewById<View>(ViewIds.tv_normalupdate).performClick()
                ShadowLooper.idleMainLooper()
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let {
            top = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<android.app.Activity>, it).setup().get()
        }
        println("== ${top.javaClass.simpleName} ==")
        print(top.window.decorView)
        api.stop()
        speech.stop()
    }

    private fun print(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
