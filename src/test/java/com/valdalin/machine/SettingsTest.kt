/*
 * Drives the settings screen and its dialogs through Robolectric against the test API server, and
 * checks both the views and what the server stores. signIn fetches an SMS code from the server,
 * logs in with it and stores the token and user in AccountManager, so screens opened afterwards
 * act as that user. ScreenTest gives each subclass a signed-out start and end, and after each test
 * it closes every activity opened through open. Each test signs in with its own mobile number, so
 * its server-side user is separate from the others'.
 */
package com.valdalin.machine

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.contrarywind.view.WheelView
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.valdalin.machine.http.RetrofitManager
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.manager.CosUploadManager
import com.valdalin.machine.model.UserData
import com.valdalin.machine.model.UserModel
import com.valdalin.machine.ui.LoginActivity
import com.valdalin.machine.ui.SettingActivity
import com.valdalin.machine.ui.SwitchAccountActivity
import com.valdalin.machine.ui.fragment.AgeSelectorDialogFragment
import com.valdalin.machine.ui.fragment.InputDialogFragment
import com.valdalin.machine.ui.fragment.SexSelectorDialogFragment
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Signs a user in against the API stand-in and stores them as LoginViewModel does. */
internal fun signIn(mobile: String): UserData = runBlocking {
    val server = TestSupport.api
    // Requesting the SMS first makes the server hold a code for this number, which lastCode then
    // reads back for the login call.
    RetrofitManager.getApi().sendSms(mobile, "86") {}
    lateinit var data: UserData
    RetrofitManager.getApi().loginAccount(mobile, server.lastCode("86", mobile), "86") {
        // The callback's data is round-tripped through Gson to turn it into a UserData; the
        // lateinit throws when read if the callback never ran.
        data = Gson().fromJson(Gson().toJson(it.data), UserData::class.java)
    }
    // The token is set before the user because saveUser files the saved account under the current
    // token, as savedAccountList in SignInTest shows with its t1 to t3 remarks.
    AccountManager.instance.setAccessToken(data.access_token)
    AccountManager.instance.saveUser(data.user)
    data
}

/** Starts and leaves each test signed out, and closes the screens it opened. */
abstract class ScreenTest {
    /**
     * Every controller built by open, kept so close can tear them all down.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * setup takes the activity through create, start and resume before it is returned.
     */
    fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).also { screens.add(it) }.setup().get()

    @Before
    fun reset() {
        // Touching api starts the shared servers before any activity reads its settings.
        TestSupport.api
        AccountManager.instance.logout()
    }

    @After
    fun close() {
        // runCatching keeps one failing teardown from skipping the remaining screens and the
        // logout after it.
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        AccountManager.instance.logout()
    }
}

@RunWith(RobolectricTestRunner::class)
class SettingsTest : ScreenTest() {

    private fun serverUser(): UserModel = runBlocking {
        var user: UserModel? = null
        RetrofitManager.getApi().getUserInfo { user = it.data }
        user!!
    }

    /** A user's tap on the wheel one row below its middle. */
    private fun tapNextRow(wheel: WheelView) {
        TestSupport.waitFor { wheel.height > 0 }
        // At 0.7 of the height the tap lands below the centre row: for a 300 px wheel that is y =
        // 210, 60 px under the middle at 150.
        val y = wheel.height * 0.7f
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, y, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, y, 0))
    }

    @Test
    fun settingsShowTheUserAndUpdateNicknameSexAndAge() {
        signIn("13900000001")
        // Only the local user is changed here; the screen is expected to show sex 1 as 男 and age 7
        // as 7岁.
        AccountManager.instance.getUser()!!.apply { sex = 1; age = 7 }
        val screen = open(SettingActivity::class.java)
        val b = screen.binding
        // Waiting on the age label gives the screen time to bind before the other labels are read;
        // 用户0001 is the server's default nickname for this number.
        TestSupport.waitFor { b.ageValue.text.toString() == "7岁" }
        assertEquals("用户0001", b.nicknameValue.text.toString())
        assertEquals("男", b.sexValue.text.toString())

        b.nicknameValue.performClick()
        val input = screen.supportFragmentManager.findFragmentByTag("com_input") as InputDialogFragment
        // Confirming with an empty input only toasts and leaves the dialog open, so the same
        // dialog is used again below.
        input.binding.confirmText.performClick()
        assertEquals("请输入昵称！", ShadowToast.getTextOfLatestToast())
        // The surrounding spaces must be trimmed before the nickname is saved and shown.
        input.binding.nicknameInput.setText(" 小明 ")
        input.binding.confirmText.performClick()
        TestSupport.waitFor { b.nicknameValue.text.toString() == "小明" }
        assertEquals("小明", AccountManager.instance.getUser()!!.nickname)

        b.sexValue.performClick()
        val sex = screen.supportFragmentManager.findFragmentByTag("com_sex") as SexSelectorDialogFragment
        // One row down from sex 1 (男) selects 2 (女).
        tapNextRow(sex.binding.sexWheel)
        sex.binding.confirmText.performClick()
        TestSupport.waitFor { b.sexValue.text.toString() == "女" }
        assertEquals(2, AccountManager.instance.getUser()!!.sex)

        b.ageValue.performClick()
        val age = screen.supportFragmentManager.findFragmentByTag("com_age") as AgeSelectorDialogFragment
        // Likewise, age 7 moves to 8.
        tapNextRow(age.binding.ageWheel)
        age.binding.confirmText.performClick()
        TestSupport.waitFor { b.ageValue.text.toString() == "8岁" }

        val user = serverUser()
        // All three edits must have reached the server, not only the local user.
        assertEquals(listOf<Any?>("小明", 2, 8), listOf(user.nickname, user.sex, user.ageInt))
        b.backIcon.performClick()
        TestSupport.waitFor { screen.isFinishing }
    }

    @Test
    fun avatarUploadsThePickedImageAndShowsIt() {
        signIn("13900000002")
        val screen = open(SettingActivity::class.java)
        val file = File.createTempFile("avatar", ".png")
        // A 40 by 20 image, so the shown bitmap can be recognised by its size.
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", file)

        // The gallery ignores taps in the first 600 ms of uptime, which a device is long past.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.binding.avatarImage.performClick()
        // Only the picker's launch is checked; no picker runs, so its result listener is called
        // directly with the temp file.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(
            arrayListOf(LocalMedia().apply { realPath = file.path; path = file.path; size = file.length() }))
        // Passes only once the uploaded image has been decoded into the avatar view.
        TestSupport.waitFor { (screen.binding.avatarImage.drawable as? BitmapDrawable)?.bitmap?.run { width == 40 && height == 20 } == true }

        val user = serverUser()
        // The server must store the key of the latest upload, and its avatar_trans URL must serve
        // exactly the bytes written.
        assertEquals(CosUploadManager.entityList.last().key, user.avatar)
        assertArrayEquals(file.readBytes(), URL(user.avatar_trans).readBytes())
    }

    @Test
    fun switchAccountOpensItsScreenAndLogoutClearsTheTokenAndClosesScreens() {
        signIn("13900000003")
        val screen = open(SettingActivity::class.java)
        assertEquals("切换帐号", screen.binding.switchAccountText.text.toString())
        screen.binding.switchAccountText.performClick()
        assertEquals(SwitchAccountActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val other = open(SwitchAccountActivity::class.java)

        val views = ArrayList<View>()
        // The logout entry is found by its text, and single asserts that there is exactly one.
        screen.window.decorView.findViewsWithText(views, "退出登录", View.FIND_VIEWS_WITH_TEXT)
        views.single().performClick()
        // Logout leaves an empty token rather than null.
        assertEquals("", AccountManager.instance.getAccessToken())
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Logout must finish every open screen, including the switch-account screen opened
        // separately.
        assertTrue(screen.isFinishing && other.isFinishing)
    }

    @Test
    fun wheelsReportSexCodesAndAgesFromTheirOffsets() {
        signIn("13900000004")
        val screen = open(SettingActivity::class.java)
        val user = AccountManager.instance.getUser()!!
        val picked = mutableListOf<Int>()
        // Each pair sets the stored sex and age, then confirms both dialogs without moving the
        // wheels, so picked records what each wheel starts on.
        for ((s, a) in listOf(2 to 18, 0 to 30)) {
            user.sex = s
            user.age = a
            SexSelectorDialogFragment.show(screen.supportFragmentManager).apply {
                setOnSelected { picked.add(it) }
                binding.confirmText.performClick()
            }
            AgeSelectorDialogFragment.show(screen.supportFragmentManager).apply {
                setCallback { picked.add(it) }
                binding.confirmText.performClick()
            }
        }
        // Sex 2 and age 18 come back unchanged, while sex 0 is reported as 1 and age 30 as 3.
        assertEquals(listOf(2, 18, 1, 3), picked)
    }

    @Test
    fun uploadKeyCarriesTheFileMd5AndLastSuffix() {
        signIn("13900000005")
        val screen = open(SettingActivity::class.java)
        // The name has two dots, so the key must keep only the last suffix, .jpg, and not .b.jpg.
        val file = File(createTempDir(), "a.b.jpg").apply { writeText("abc") }
        CosUploadManager.fetchKeyAndUpload(screen.viewModel, LocalMedia().apply { realPath = file.path }, null, null)
        // The expected key is avatar/ followed by a 32-character hex digest of the content and
        // that suffix.
        TestSupport.waitFor { CosUploadManager.entityList.lastOrNull()?.key == "avatar/900150983cd24fb0d6963f7d28e17f72.jpg" }
    }
}
