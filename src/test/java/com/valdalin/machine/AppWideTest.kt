/*
 * Checks app-wide plumbing under Robolectric: the crash handler's restart settings and its init
 * provider, how ActivityStack tracks live activities, the base view model's toast and finish
 * events, and the permission flow of BaseMVVMActivity. Probe is the smallest concrete
 * BaseMVVMActivity and records each code passed to onGranted. ask sets which permissions the
 * shadow application grants, posts a request code and answers the request, then reports the toast
 * shown. idle advances the main looper so that posted LiveData values and toasts take effect
 * before any assertion.
 */
package com.valdalin.machine

import android.Manifest
import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import app.config.LayoutIds
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.provider.CaocInitProvider
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivityOrganizationSubmitBinding
import com.valdalin.machine.manager.ActivityStack
import com.valdalin.machine.ui.LoginActivity
import com.valdalin.machine.ui.MainActivity
import com.valdalin.machine.ui.OrganizationSubmitActivity
import com.valdalin.machine.vm.OrganizationSubmitViewModel
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppWideTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * With 0 it runs only the tasks due now; a larger value also moves the clock forward so
     * delayed tasks run.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun crashHandlerRestartsIntoTheLauncher() {
        val config = CustomActivityOnCrash.getConfig()
        assertEquals(AppLauncherActivity::class.java, config.restartActivityClass)
        assertFalse(config.isShowErrorDetails || config.isShowRestartButton)
        // Resolving the authority, which is the package name plus the provider suffix, shows that
        // CaocInitProvider is in the merged manifest.
        val provider = app.packageManager.resolveContentProvider("com.valdalin.machine.customactivityoncrashinitprovider", 0)
        assertEquals(CaocInitProvider::class.java.name, provider!!.name)
    }

    @Test
    fun activityStackFollowsLiveScreens() {
        val main1 = Robolectric.buildActivity(MainActivity::class.java).create()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // main1 has only been created, not started, yet it is still tracked and gets finished,
        // while the login activity is kept.
        ActivityStack.instance.finishAllExceptLogin()
        assertTrue(main1.get().isFinishing)
        assertFalse(login.get().isFinishing)
        val main2 = Robolectric.buildActivity(MainActivity::class.java).create()
        // The most recently created activity is the top one, even though main2 has only been
        // created.
        assertSame(main2.get(), ActivityStack.instance.getTopActivity())
        ActivityStack.instance.finishAllExceptMain()
        assertTrue(login.get().isFinishing)
        assertFalse(main2.get().isFinishing)
        main2.destroy()
        // Destroying main2 removes it from the stack, so the top falls back to login.
        assertSame(login.get(), ActivityStack.instance.getTopActivity())
        login.destroy(); main1.destroy()
    }

    @Test
    fun viewModelFinishesItsScreenAndShowMsgDropsBlanksAndRepeats() {
        val screen = Robolectric.buildActivity(OrganizationSubmitActivity::class.java).setup().get()
        val vm = screen.viewModel
        // Blank and null texts are dropped, and the second "a" repeats the last shown text, so
        // only one toast appears.
        vm.showMsg("a"); vm.showMsg(" "); vm.showMsg(null); vm.showMsg("a"); idle()
        assertEquals(1, ShadowToast.shownToastCount())
        // "b" differs from the last text, so it shows; "a" after it also differs, so it shows.
        // After the 2000 ms real-time sleep the same "a" shows again, making 4 in total.
        vm.showMsg("b"); vm.showMsg("a"); Thread.sleep(2000); vm.showMsg("a"); idle()
        assertEquals(4, ShadowToast.shownToastCount())
        assertEquals("a", ShadowToast.getTextOfLatestToast())
        // finish arrives through the looper, so isFinishing is only true after idle.
        vm.finish(); idle()
        assertTrue(screen.isFinishing)
    }

    /**
     * A bare screen on the organization-submit layout and view model that keeps every code passed
     * to onGranted in order, so tests can see which requests ended in a grant.
     */
    class Probe : BaseMVVMActivity<ActivityOrganizationSubmitBinding, OrganizationSubmitViewModel>() {
        val granted = mutableListOf<Int>()
        override fun getLayoutResId() = LayoutIds.activity_organization_submit
        override fun getViewModelId() = 10
        override fun initView() {}
        override fun onGranted(permission: Int) { granted += permission }
    }

    /**
     * Denies every permission in asked, then grants the first granted of them, posts code to
     * callPermission and answers the started request with -1, which is RESULT_OK. It returns the
     * latest toast since the reset, or null if none was shown.
     */
    private fun ask(screen: Probe, code: Int, asked: Array<String>, granted: Int): String? {
        // Denying all of them first clears grants left by an earlier call on the same screen.
        shadowOf(app).denyPermissions(*asked); shadowOf(app).grantPermissions(*asked.take(granted).toTypedArray())
        ShadowToast.reset()
        screen.viewModel.callPermission.postValue(code); idle()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(code, request.requestCode)
        assertArrayEquals(asked, request.requestedPermissions)
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, -1, null)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun phoneAndLocationRequestsCallOnGrantedElseToast() {
        val screen = Robolectric.buildActivity(Probe::class.java).setup().get()
        val phone = arrayOf(Manifest.permission.CALL_PHONE)
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Worked cases: with 0 of 1 phone permissions, or 1 of 2 location permissions, a toast is
        // shown. With all of them granted there is no toast and a call to onGranted.
        assertEquals("请前往设置授予拨号权限！", ask(screen, 17001, phone, 0))
        assertEquals("请授予定位权限！", ask(screen, 17002, location, 1))
        assertNull(ask(screen, 17001, phone, 1))
        assertNull(ask(screen, 17002, location, 2))
        assertEquals(listOf(17001, 17002), screen.granted)
    }

    @Test
    fun storageGoesThroughAllFilesSettings() {
        val screen = Robolectric.buildActivity(Probe::class.java).setup().get()
        ShadowEnvironment.addExternalDir("sd")
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // Code 17000 opens the all-files access settings screen in both modes, and the result code
        // is 0 either way, so the outcome follows the app-op mode. Over the two rounds exactly one
        // storage toast and one onGranted(17000) result.
        for (mode in listOf(AppOpsManager.MODE_ERRORED, AppOpsManager.MODE_ALLOWED)) {
            appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)
            screen.viewModel.callPermission.postValue(17000); idle()
            val started = shadowOf(screen).nextStartedActivityForResult
            assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, started.intent.action)
            shadowOf(screen).receiveResult(started.intent, 0, null)
        }
        assertEquals("请授予存储权限！", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(17000), screen.granted)
    }
}
