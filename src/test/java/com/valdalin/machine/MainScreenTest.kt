/*
 * Helpers shared by the screen tests in this package, followed by the Main screen tests. signIn
 * creates the user through the API and stores it in AccountManager. open builds an activity and
 * records its controller in the file-level list opened, and closeAll destroys those controllers
 * newest first and signs out. openMain goes through the launcher to MainActivity, tab switches the
 * bottom navigation and returns the fragment it shows, and the WebView extensions reach the bridge
 * object and chrome client of the wrapped system WebView.
 */
package com.valdalin.machine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.*
import android.widget.ProgressBar
import app.config.AppUrls
import app.config.ColorIds
import app.config.ViewIds
import com.tencent.smtt.sdk.WebView
import com.valdalin.machine.TestSupport.waitFor
import com.valdalin.machine.http.RetrofitManager
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.manager.PrivacyManager
import com.valdalin.machine.manager.WebJSManager
import com.valdalin.machine.ui.*
import com.valdalin.machine.ui.fragment.*
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

private const val MOBILE = "16600001213"
/**
 * Lives for the whole JVM, so closeAll must run after every test, or old screens stay created and
 * tracked.
 */
private val opened = mutableListOf<ActivityController<*>>()

/** Signs in on the API stand-in as LoginViewModel does, the user's age and avatar set there. */
internal fun signIn(age: Int): String = runBlocking {
    // Signs in with the fixed number first, so the two calls below run as that user.
    signIn(MOBILE)
    val api = RetrofitManager.getApi()
    // Only avatar and age are set, with the age sent as a string. getUserInfo then reloads the
    // user so that AccountManager holds the new values.
    api.updateUserInfo(null, "avatar/me.png", null, "$age") {}
    api.getUserInfo { AccountManager.instance.saveUser(it.data) }
    // !! fails at once if sign-in stored no token.
    AccountManager.instance.getAccessToken()!!
}

/** Starts a screen as the system does. */
internal fun <T : Activity> open(type: Class<T>, intent: Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(type, intent).also { opened += it }.setup()

/** Ends a test: its screens destroyed, so ActivityStack forgets them, and the user signed out. */
internal fun closeAll() {
    // Newest first, so each screen is destroyed before the one that started it.
    opened.reversed().forEach { it.destroy() }
    opened.clear()
    AccountManager.instance.logout()
}

/**
 * Reads from the application's shadow, which sees starts from every activity. Each call consumes
 * one intent, so a second call returns the next one or null.
 */
internal fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/**
 * Throws if nothing was started.
 */
internal fun nextScreen() = nextStarted()!!.component!!.className

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** From the launcher, with consent given and the token stored, to Main. */
internal fun openMain(): ActivityController<MainActivity> {
    // The launcher's started intent is passed on unchanged, so Main receives any extras the
    // launcher put on it.
    PrivacyManager.setPrivacyAgreed()
    open(AppLauncherActivity::class.java)
    return open(MainActivity::class.java, nextStarted())
}

internal fun MainActivity.tab(id: Int): Any {
    // Setting selectedItemId drives navigation as a tap would. idle lets the fragment transaction
    // commit before the nav host's primary fragment is read.
    binding.mainBottomNavigation.selectedItemId = id
    idle()
    return supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment_activity_main)!!
        .childFragmentManager.primaryNavigationFragment!!
}

/** The X5 WebView wraps a system WebView when no X5 core is present. */
internal val WebView.system get() = view as android.webkit.WebView

/**
 * Fetches the object the app registered as the valdalinApp JavaScript interface, so tests call its
 * methods directly, as page script would.
 */
internal fun WebView.bridge() = shadowOf(system).getJavascriptInterface("valdalinApp") as WebJSManager

/** Reports each progress as the page does: the bar's progress after each, null while hidden. */
internal fun ProgressBar.follow(web: WebView, vararg progress: Int) = progress.map {
    // Each value goes straight to the chrome client the app installed, and idle then lets the bar
    // update.
    shadowOf(web.system).webChromeClient!!.onProgressChanged(web.system, it)
    idle()
    if (visibility == View.VISIBLE) this.progress else null
}

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var token: String

    @Before
    fun signedIn() {
        token = signIn(age = 6)
    }

    @After
    fun tearDown() = closeAll()

    @Test
    fun tabsSwitchFragmentsLabelsFollowStateAndEachResumeRefreshesMine() {
        val controller = openMain()
        val main = controller.get()
        // The checked state gives the selected label colour; any other state falls back to the
        // default colour.
        val labels = main.binding.mainBottomNavigation.itemTextColor!!
        assertEquals(main.getColor(ColorIds.color_0C0A01), labels.getColorForState(intArrayOf(android.R.attr.state_checked), 0))
        assertEquals(main.getColor(ColorIds.color_c2c1c1), labels.defaultColor)
        assertTrue(main.tab(ViewIds.navigation_report) is ReportFragment)
        val mine = main.tab(ViewIds.navigation_mine) as MineFragment

        // The nickname changes only on the server. pause then resume makes Main refresh Mine,
        // which shows once the label catches up.
        runBlocking { RetrofitManager.getApi().updateUserInfo("新昵称", null, null, null) {} }
        controller.pause().resume()
        waitFor { mine.binding.tvMineNickname.text.toString() == "新昵称" }
        assertTrue(main.tab(ViewIds.navigation_course) is CourseFragmentBase)
    }

    @Test
    fun refreshedAgeUnderThreeOpensSexAndAgeSet() {
        // Age 2 is stored before Main opens. After refreshing the user, Main finishes and starts
        // the sex-and-age screen.
        runBlocking { RetrofitManager.getApi().updateUserInfo(null, null, null, "2") {} }
        val main = openMain().get()
        waitFor { main.isFinishing }
        assertEquals(SexAndAgeSetActivity::class.java.name, nextScreen())
    }

    @Test
    fun backToastsFirstAndAgainAfterTwoSeconds() {
        val main = openMain().get()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back press is consumed and only shows a toast. After 2100 ms, past the
        // two-second window, the next press counts as a first press again: a second toast, and the
        // screen stays open.
        assertTrue(main.dispatchKeyEvent(back))
        assertEquals("再按一次将退出程序", ShadowToast.getTextOfLatestToast())
        Thread.sleep(2100)
        main.dispatchKeyEvent(back)
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(main.isFinishing)
    }

    @Test
    fun coursePageLoadsWithTokenShowsProgressAndItsBridgeDrivesTheApp() {
        val main = openMain().get()
        val course = main.tab(ViewIds.navigation_course) as CourseFragmentBase
        val web = course.getWebView()
        // The token replaces {token} in the course URL before the page loads.
        assertEquals(AppUrls.medicalWxUrl.replace("{token}", token), shadowOf(web.system).lastLoadedUrl)
        // Progress 0 and 99 show the bar with that value; 100 hides it, which gives null.
        assertEquals(listOf(0, 99, null), course.binding.progressBar.follow(web, 0, 99, 100))

        web.bridge().switchTab("2")
        assertEquals(View.GONE, main.binding.mainBottomNavigation.visibility)
        web.bridge().switchTab("1")
        assertEquals(View.VISIBLE, main.binding.mainBottomNavigation.visibility)
        web.bridge().openMini("pages/home")
        // openMini passes its path in the wxData extra, and goLogin with null still starts the
        // login screen.
        assertEquals("pages/home", nextStarted()!!.getStringExtra("wxData"))
        web.bridge().goLogin(null)
        assertEquals(LoginActivity::class.java.name, nextScreen())
    }

    @Test
    fun reportButtonsOpenPagesOrAskToBuyACourseAndGuardFastTaps() {
        val report = (openMain().get().tab(ViewIds.navigation_report) as ReportFragment).binding
        report.ivReportEval.performClick()
        assertEquals(AppUrls.reportListUrl.replace("{token}", token), nextStarted()!!.getStringExtra("url"))
        report.ivReportTrain.performClick()
        // A second tap straight after the first is stopped by the fast-tap guard, and the 1600 ms
        // sleeps are long enough to clear it.
        waitFor { ShadowToast.getTextOfLatestToast() == "您操作的太快拉！" }

        Thread.sleep(1600)
        report.ivReportTrain.performClick()
        // Without a course the button asks the user to buy one. Once addCourse links hospital h7,
        // the data report URL is filled with h7 and the token.
        waitFor { ShadowToast.getTextOfLatestToast() == "请联系客服购买课程！" }

        TestSupport.api.addCourse(token, "c1", "h7")
        Thread.sleep(1600)
        report.ivReportTrain.performClick()
        var url: String? = null
        // Polls because the course lookup finishes later, and keeps the first url found. Any
        // started intent without a url is consumed along the way.
        waitFor { nextStarted()?.getStringExtra("url")?.also { url = it } != null }
        assertEquals(AppUrls.dataReportUrl.replace("{hospital_id}", "h7").replace("{token}", token), url)
    }

    @Test
    fun mineShowsTheUserAndEachMenuEntryOpensItsScreen() {
        val mine = openMain().get().tab(ViewIds.navigation_mine) as MineFragment
        val user = AccountManager.instance.getUser()!!
        waitFor { mine.binding.tvMineNickname.text.toString() == user.nickname }
        assertEquals("ID:${user.id}", mine.binding.tvMineID.text.toString())
        // The avatar event carries the user's avatar_trans field.
        assertEquals(user.avatar_trans, mine.viewModel.avatarEvent.value)

        fun tap(position: Int) = mine.binding.functionList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        fun page() = nextStarted()!!.run { getStringExtra("title") to getStringExtra("url") }
        tap(0)
        // The first entry fills in the token and the age 6 that signIn set.
        assertEquals("周期测评" to AppUrls.singleEvaluationUrl.replace("{token}", token).replace("{age}", "6"), page())
        tap(1)
        // The second entry shows the com_gzh dialog fragment instead of starting a screen, and its
        // close icon removes it once the looper idles.
        val qr = mine.childFragmentManager.findFragmentByTag("com_gzh") as PushCodeDialogFragment
        qr.binding.closeIcon.performClick()
        idle()
        assertNull(mine.childFragmentManager.findFragmentByTag("com_gzh"))
        tap(2)
        assertEquals(ContactWeActivity::class.java.name, nextScreen())
        tap(3)
        assertEquals("关于我们" to AppUrls.aboutUsUrl, page())
        ((mine.binding.root as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        assertEquals(SettingActivity::class.java.name, nextScreen())
    }
}
