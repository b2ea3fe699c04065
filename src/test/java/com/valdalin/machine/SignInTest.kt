/*
 * Exercises the sign-in flows through Robolectric: the choice between phone and organisation
 * login, the SMS code and its countdown, the country-code popup, the field checks, the sex-and-age
 * step after a first login and the locally saved account list. open builds and records each
 * activity, follow checks the intent the last screen started and opens it, and says clicks a view
 * and compares the toast it shows. requestCode and logIn act as a user does, reading the code back
 * from the test server. Screens are closed newest first after each test, with a sign-out on both
 * sides.
 */
package com.valdalin.machine

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.ViewIds
import com.google.gson.Gson
import com.valdalin.machine.TestSupport.waitFor
import com.valdalin.machine.adapter.AdapterCountryCode
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.model.UserModel
import com.valdalin.machine.ui.*
import java.time.Duration
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Closed in reverse in tearDown, so screens opened later are closed first.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        TestSupport.api
        AccountManager.instance.logout()
    }

    @After
    fun tearDown() {
        controllers.reversed().forEach { it.close() }
        AccountManager.instance.logout()
    }

    /**
     * Passing the started intent on gives the opened screen its extras.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers += it }.setup().get()

    /**
     * nextStartedActivity removes the intent it returns, so each started screen can be read once;
     * the result is null when nothing was started.
     */
    private fun opened(from: Activity) = shadowOf(from).nextStartedActivity?.component?.className

    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        // Fails unless the screen that was started is cls, before opening it with the same intent.
        assertEquals(cls.name, intent.component!!.className)
        return open(cls, intent)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles first so toasts posted to the main looper have appeared.
     */
    private fun toast(): String? = idle().let { ShadowToast.getTextOfLatestToast() }

    private fun says(view: View, message: String) = view.performClick().let { assertEquals(message, toast()) }

    private fun accountScreen(): LoginAccountActivity {
        val login = open(LoginActivity::class.java)
        login.binding.tvLoginAccount.performClick()
        return follow(login, LoginAccountActivity::class.java)
    }

    private fun requestCode(screen: LoginAccountActivity, mobile: String, countryCode: String = "86"): String {
        screen.binding.etLoginAccountMobile.setText(mobile)
        screen.binding.tvLoginAccountCodeGet.performClick()
        // The request may complete off the main thread, so the loop waits until the server holds a
        // code for this country code and number.
        waitFor { TestSupport.api.lastCode(countryCode, mobile) != null }
        return TestSupport.api.lastCode(countryCode, mobile)
    }

    /** Logs in from the login screen as a user does; returns what the account screen opened. */
    private fun logIn(mobile: String): Intent {
        val screen = accountScreen()
        screen.binding.etLoginAccountCode.setText(requestCode(screen, mobile))
        // Login also needs the privacy box ticked.
        screen.binding.cbLoginAccountPrivacy.performClick()
        screen.binding.tvLoginAccountButton.performClick()
        var next: Intent? = null
        // The intent is captured inside the condition because reading nextStartedActivity consumes
        // it.
        waitFor { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun loginOffersBothWaysIn() {
        val login = open(LoginActivity::class.java)
        login.binding.tvLoginOrganization.performClick()
        assertEquals(LoginOrganizationActivity::class.java.name, opened(login))
        login.binding.tvLoginAccount.performClick()
        assertEquals(LoginAccountActivity::class.java.name, opened(login))
    }

    @Test
    fun smsCodeCountsDown180s() {
        val screen = accountScreen()
        val button = screen.binding.tvLoginAccountCodeGet
        // The number is checked before any request: first an empty one, then one that is too
        // short.
        says(button, "请输入手机号")
        screen.binding.etLoginAccountMobile.setText("138")
        says(button, "请输入正确的手机号")

        requestCode(screen, "13800000006")
        waitFor { button.text.toString() != "获取验证码" }
        // Right after sending, the label holds the seconds left, at least 179; after 178 more
        // seconds it must still be disabled, and 2 more seconds restore the label and the click.
        assertTrue(button.text.toString().toInt() >= 179)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(178))
        assertFalse(button.isClickable)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("获取验证码", button.text.toString())
        assertTrue(button.isClickable)
    }

    @Test
    fun countryCodePopup() {
        val screen = accountScreen()
        screen.binding.ivLoginAccountCountryArrow.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView as RecyclerView
        // The list must be in ascending numeric order of dial code.
        val codes = (list.adapter as AdapterCountryCode).items.map { it.code.toInt() }
        assertEquals(codes.sorted(), codes)
        // Idling first gives the RecyclerView a layout pass, so the holder exists.
        fun row(position: Int) = idle().let { list.findViewHolderForAdapterPosition(position)!!.itemView }

        // Row 2 is expected to be +7; picking it closes the popup and sets the label.
        row(2).performClick()
        assertFalse(popup.isShowing)
        assertEquals("+7", screen.binding.tvLoginAccountCountryCode.text.toString())
        screen.binding.ivLoginAccountCountryArrow.performClick()
        fun colour(position: Int) = row(position).findViewById<TextView>(ViewIds.tvCountryNameItem).currentTextColor
        // On reopening, the chosen row is highlighted and the others stay grey.
        assertEquals(Color.parseColor("#835DF5"), colour(2))
        assertEquals(Color.parseColor("#333333"), colour(0))
        popup.dismiss()
        // A code can then be requested under country code 7 with a 10-digit number.
        requestCode(screen, "9160000007", "7")
    }

    @Test
    fun accountLogin() {
        val screen = accountScreen()
        val b = screen.binding
        says(b.tvLoginAccountButton, "请输入手机号")
        b.etLoginAccountMobile.setText("138")
        says(b.tvLoginAccountButton, "请输入正确的手机号")
        val code = requestCode(screen, "13800000008")
        says(b.tvLoginAccountButton, "请输入验证码")
        // The wrong code is chosen to differ from the real one, whatever that is.
        b.etLoginAccountCode.setText(if (code == "000000") "111111" else "000000")
        says(b.tvLoginAccountButton, "请先阅读并同意用户协议与隐私政策")
        b.cbLoginAccountPrivacy.performClick()
        b.tvLoginAccountButton.performClick()
        waitFor { toast() == "验证码错误" }

        b.etLoginAccountCode.setText(code)
        b.tvLoginAccountButton.performClick()
        waitFor { opened(screen) == SexAndAgeSetActivity::class.java.name }
        // A fresh AccountManager reads the stored state: a 32-character token and this user's
        // mobile.
        AccountManager().run { assertEquals(listOf(32, "13800000008"), listOf(getAccessToken()!!.length, getUser()!!.mobile)) }
    }

    @Test
    fun organisationApplication() {
        val login = open(LoginActivity::class.java)
        login.binding.tvLoginOrganization.performClick()
        val form = follow(login, LoginOrganizationActivity::class.java)
        val b = form.binding
        // The fields are checked in order: name, then phone, then contact.
        says(b.tvOrganizationButton, "请输入机构名称")
        b.etOrganizationName.setText("阳光机构")
        says(b.tvOrganizationButton, "请输入联系电话")
        b.etOrganizationMobile.setText("13800000009")
        says(b.tvOrganizationButton, "请输入联系人")
        b.etOrganizationContact.setText("王老师")
        b.tvOrganizationButton.performClick()

        // Submitting finishes the form and starts the result screen.
        waitFor { form.isFinishing }
        val result = follow(form, OrganizationSubmitActivity::class.java)
        result.binding.ivOrganizationSubmitBack.performClick()
        idle()
        assertTrue(result.isFinishing)
    }

    @Test
    fun sexAndAgeSetThenNextLoginGoesToMain() {
        val set = open(SexAndAgeSetActivity::class.java, logIn("13800000010"))
        val b = set.binding
        val grey = Color.parseColor("#a1a1a3")
        fun colours() = listOf(b.womenRadio.currentTextColor, b.manRadio.currentTextColor)
        // The women option starts checked, and the checked option's text turns white while the
        // other's is grey.
        assertTrue(b.womenRadio.isChecked)
        assertEquals(listOf(Color.WHITE, grey), colours())
        b.manRadio.performClick()
        assertEquals(listOf(grey, Color.WHITE), colours())
        b.tvInputAge.setText("7")
        b.confirmText.performClick()
        waitFor { set.isFinishing }
        assertEquals(MainActivity::class.java.name, opened(set))

        AccountManager.instance.logout()
        // A second login with the same number skips the sex-and-age screen and goes to Main, and
        // the stored user keeps sex 1 and age 7.
        assertEquals(MainActivity::class.java.name, logIn("13800000010").component!!.className)
        AccountManager.instance.getUser()!!.run { assertEquals(listOf(1, 7), listOf(sex, ageInt)) }
        idle()
        // Every screen opened along the way must have finished.
        assertTrue(controllers.all { (it.get() as Activity).isFinishing })
    }

    @Test
    fun savedAccountList() {
        fun save(token: String, json: String) {
            AccountManager.instance.setAccessToken(token)
            AccountManager.instance.saveUser(Gson().fromJson(json, UserModel::class.java))
        }
        // Saving user 1 again replaces its earlier entry: the list keeps one row per user id,
        // newest first, each tagged with its token, and only the current one selected.
        save("t1", """{"id":1,"nickname":"a"}""")
        save("t2", """{"id":2,"nickname":"b"}""")
        save("t3", """{"id":1,"nickname":"a2"}""")
        fun accounts() = AccountManager().getSwitchAccountList(false).map { Triple(it.remark, it.name, it.selected) }
        assertEquals(listOf(Triple("t3", "a2", true), Triple("t2", "b", false)), accounts())

        // Removal is by token, so only t2's entry goes.
        AccountManager.instance.removeAccount("t2")
        assertEquals(listOf(Triple("t3", "a2", true)), accounts())
    }
}
