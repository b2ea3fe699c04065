/*
 * Starts the launcher while signed out and checks the first-run consent dialog. It reads the
 * protocol sentence, then clicks the agree view and expects consent to be stored, LoginActivity to
 * be started and the launcher to be finishing.
 */
package com.valdalin.machine

import android.widget.TextView
import app.config.ViewIds
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.manager.PrivacyManager
import com.valdalin.machine.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Before
    fun signedOut() = AccountManager.instance.logout()

    @Test
    fun firstLaunchShowsConsentAndAgreeOpensLogin() {
        val launcher = Robolectric.buildActivity(AppLauncherActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // The whole sentence is compared, bracketed titles included, so any change to its wording
        // fails this test.
        val sentence = dialog.findViewById<TextView>(ViewIds.tv_user_protocol).text.toString()
        assertEquals("点击《隐私政策》和《用户使用协议》与《儿童隐私政策》查看完整版", sentence)

        // No looper idle follows the click, so storing consent, starting login and finishing the
        // launcher all happen within the click itself.
        dialog.findViewById<TextView>(ViewIds.tv_normalupdate).performClick()

        assertTrue(PrivacyManager.isPrivacyAgreed())
        assertEquals(LoginActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)
    }
}
