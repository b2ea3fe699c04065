/*
 * Runs the launch as a script that prints rather than asserts. Each screen is built with
 * Robolectric and its visible text is printed, and the next screen is built from the intent the
 * current one started. The two servers run on free ports for the whole run and are stopped after
 * the last step.
 */
package com.valdalin.machine

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import app.config.ViewIds
import com.valdalin.machine.ui.LoginAccountActivity
import com.valdalin.machine.ui.LoginActivity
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
 * Agree on the consent dialog and prints the screen that opens next; with -Dstart.mobile=<number>
 * as well it signs in there by SMS code (the code read from the API stand-in) and prints the screen
 * after that.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val api = ApiServer.start(0)
        val speech = SpeechServer.start(0)
        // The properties are set before the launcher is built, so any code that reads them during
        // startup already sees the local servers.
        System.setProperty("api.host", api.baseUrl())
        System.setProperty("cos.endpoint", api.baseUrl() + "cos")
        System.setProperty("speech.url", speech.url())
        println("API stand-in: ${api.baseUrl()}  speech stand-in: ${speech.url()}")
        var top: Activity = Robolectric.buildActivity(AppLauncherActivity::class.java).setup().get()
        // If there is no dialog, or it is already closed, the consent step is skipped, and
        // whatever the launcher started on its own decides what is printed next.
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("== Consent dialog ==")
            print(dialog.window!!.decorView)
            if (System.getProperty("start.agree") == "true") {
                dialog.findViewById<View>(ViewIds.tv_normalupdate).performClick()
                // Idling runs anything the click posted to the main looper before the code looks
                // for a started activity.
                ShadowLooper.idleMainLooper()
            }
        }
        // peek leaves the intent in place for next to take. If nothing was started, the launcher
        // remains the screen that is printed.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) top = next(top)
        println("== ${top.javaClass.simpleName} ==")
        print(top.window.decorView)
        val mobile = System.getProperty("start.mobile")
        if (mobile != null && top is LoginActivity) {
            top.binding.tvLoginAccount.performClick()
            val account = next(top) as LoginAccountActivity
            account.binding.etLoginAccountMobile.setText(mobile)
            account.binding.tvLoginAccountCodeGet.performClick()
            // The code request may finish after the click returns, so this polls until the
            // ApiServer holds a code for country 86 and this number.
            waitFor { api.lastCode("86", mobile) != null }
            account.binding.etLoginAccountCode.setText(api.lastCode("86", mobile))
            account.binding.cbLoginAccountPrivacy.performClick()
            account.binding.tvLoginAccountButton.performClick()
            waitFor { shadowOf(account).peekNextStartedActivity() != null }
            val signedIn = next(account)
            println("== ${signedIn.javaClass.simpleName} ==")
            print(signedIn.window.decorView)
        }
        api.stop()
        speech.stop()
    }

    /**
     * Takes the next intent the activity started and builds the class it names with that same
     * intent, so the extras arrive with it. If no intent was started, this throws.
     */
    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /**
     * There is no time limit: it returns only once the condition holds. Between checks it runs the
     * due main-looper tasks and sleeps 20 ms.
     */
    private fun waitFor(condition: () -> Boolean) {
        while (!condition()) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * A view that is not VISIBLE is skipped together with all its children, so text inside hidden
     * containers is never printed.
     */
    private fun print(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
