/*
 * Robolectric tests of the in-app web screen, driven through the screens that lead to it. follow
 * and openPolicyPage tap ClickableSpans in a TextView, then read the Intent that each tap starts.
 * The tests check three things: the three policy links show the same titles and URLs on the
 * consent dialog and on the login form; the page shows its title, loads its URL, reports progress
 * and answers camera requests by origin; and the back mode set through the bridge decides whether
 * back steps through history or closes.
 */
package com.valdalin.machine

import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.widget.TextView
import app.config.AppUrls
import app.config.ViewIds
import com.tencent.smtt.sdk.WebView
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.ui.*
import com.valdalin.machine.ui.fragment.WebFragment
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WebScreenTest {
    /**
     * JUnit runs closeAll after every test, even one that fails.
     */
    @After
    fun tearDown() = closeAll()

    /** Taps each link in the text: the title and address of the WebActivity each one opens. */
    private fun follow(text: TextView) = (text.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java) }.map {
        // Each span must start an activity: if nothing was started, the !! throws and the test
        // fails. The pairs keep the order getSpans returns, and the tests compare them as an
        // ordered list.
        it.onClick(text)
        nextStarted()!!.run {
            assertEquals(WebActivity::class.java.name, component!!.className)
            // The pair is the title and url extras, compared with the label and URL pairs in the
            // first test.
            getStringExtra("title") to getStringExtra("url")
        }
    }

    /** A signed-in user's first launch: the consent dialog's privacy policy link. */
    private fun openPolicyPage(): WebActivity {
        signIn(age = 6)
        open(AppLauncherActivity::class.java)
        // Only the first span is tapped; the second test expects it to open the privacy policy
        // page.
        val text = ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.tv_user_protocol)
        (text.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java) }.first().onClick(text)
        return open(WebActivity::class.java, nextStarted()).get()
    }

    /**
     * Throws ClassCastException if the fcvWeb container holds anything other than a WebFragment.
     */
    private val WebActivity.web get() = (supportFragmentManager.findFragmentById(ViewIds.fcvWeb) as WebFragment)

    /** The page's history: the policy page, then a page it links to. */
    private fun WebView.visitNext() = listOf(AppUrls.privacyPolicyUrl, AppUrls.aboutUsUrl).forEach {
        // Pushes the policy URL, then the about-us URL, onto the shadow WebView's history, so
        // there is a page to step back to.
        shadowOf(system).pushEntryToHistory(it)
    }

    /** A page at origin asks for the camera: what it is given, or null when refused. */
    private fun WebView.askCamera(origin: String): List<String>? {
        // Starts as an empty list, not null: a client that neither grants nor denies gives an
        // empty list, while a denial gives null.
        var given: List<String>? = emptyList()
        // The request goes to the chrome client set on the underlying system WebView; given is
        // read right after the call returns, so only an answer made during the call counts.
        shadowOf(system).webChromeClient.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = Uri.parse(origin)
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) { given = resources.toList() }
            override fun deny() { given = null }
        })
        return given
    }

    @Test
    fun policyLinksOnConsentDialogAndLoginFormOpenTheirPages() {
        // Both screens must list the same three title and URL pairs, in this order.
        val policies = listOf("隐私政策" to AppUrls.privacyPolicyUrl, "用户协议" to AppUrls.userAgreementUrl,
            "儿童隐私政策" to AppUrls.childrenPrivacyUrl)
        // Logged out, so after the dialog is accepted the next activity started is LoginActivity.
        AccountManager.instance.logout()
        open(AppLauncherActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(policies, follow(dialog.findViewById(ViewIds.tv_user_protocol)))
        dialog.findViewById<View>(ViewIds.tv_normalupdate).performClick()
        open(LoginActivity::class.java, nextStarted()).get().binding.tvLoginAccount.performClick()
        val form = open(LoginAccountActivity::class.java, nextStarted()).get()
        assertEquals(policies, follow(form.binding.tvLoginAccountPrivacy))
    }

    @Test
    fun webPageShowsTitleLoadsPageFollowsProgressAndBackIconCloses() {
        val page = openPolicyPage()
        // Finds the title by position, the second child of rootLayout's first child, so a change
        // to the toolbar layout breaks this lookup.
        val title = (page.binding.rootLayout.getChildAt(0) as ViewGroup).getChildAt(1) as TextView
        assertEquals("隐私政策", title.text.toString())
        assertEquals(AppUrls.privacyPolicyUrl, shadowOf(page.web.getWebView().system).lastLoadedUrl)
        // Progress values 0, 99 and 100 must give 0, 99 and null, so 100 gives null where the
        // lower values give themselves.
        assertEquals(listOf(0, 99, null), page.web.binding.progressBar.follow(page.web.getWebView(), 0, 99, 100))
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), page.web.getWebView().askCamera("https://pages.sample-host.example"))
        // The same request from a different origin is denied.
        assertNull(page.web.getWebView().askCamera("https://other.example"))
        page.binding.backButton.performClick()
        idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun backModeOneStepsBackThroughHistoryFirstOtherModesClose() {
        val stepping = openPolicyPage()
        val web = stepping.web.getWebView()
        // Mode "1": with history to go back to, back steps back instead of closing.
        web.bridge().goBackType("1")
        web.visitNext()
        stepping.binding.backButton.performClick()
        idle()
        assertFalse(stepping.isFinishing)
        shadowOf(web.system).pushEntryToHistory(AppUrls.aboutUsUrl)
        stepping.onBackPressedDispatcher.onBackPressed()
        assertFalse(stepping.isFinishing)
        // Two goBack calls: one from the back button, one from the dispatcher. Neither closed the
        // activity.
        assertEquals(2, shadowOf(web.system).goBackInvocations)
        stepping.onBackPressedDispatcher.onBackPressed()
        assertTrue(stepping.isFinishing)

        val closing = openPolicyPage()
        closing.web.getWebView().run {
            // Any mode other than "1", such as "one", closes the activity even when there is
            // history to go back to.
            bridge().goBackType("one")
            visitNext()
        }
        closing.onBackPressedDispatcher.onBackPressed()
        assertTrue(closing.isFinishing)
    }
}
