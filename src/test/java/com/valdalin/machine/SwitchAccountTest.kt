/*
 * Checks the switch-account screen and the saved account list behind it, signing in several
 * numbers in turn so AccountManager holds one saved account per user. rows waits until the
 * RecyclerView has laid out a child for every adapter item and returns them as swipe rows, and
 * swipeLeft drags across a row with raw touch events. Tests then add, delete and switch accounts,
 * and check how the list orders entries, removes duplicates and keeps them across logout.
 */
package com.valdalin.machine

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.config.ViewIds
import com.aitsuki.swipe.SwipeLayout
import com.valdalin.machine.adapter.SwitchAccountAdapter
import com.valdalin.machine.http.RetrofitManager
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.ui.LoginActivity
import com.valdalin.machine.ui.MainActivity
import com.valdalin.machine.ui.SettingActivity
import com.valdalin.machine.ui.SwitchAccountActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SwitchAccountTest : ScreenTest() {

    private fun rows(screen: SwitchAccountActivity): List<SwipeLayout> {
        val list = screen.binding.accountList
        // Every item, including the trailing add-account row, must be laid out before the children
        // are indexed.
        TestSupport.waitFor { list.childCount == list.adapter!!.itemCount }
        return (0 until list.childCount).map { list.getChildAt(it) as SwipeLayout }
    }

    /** A user's drag from right to left across the row. */
    private fun swipeLeft(row: View) {
        val t = SystemClock.uptimeMillis()
        // Four events 20 ms apart: down at x 300, moves to 250 and 150, and up at 50, a 250 px
        // drag to the left.
        listOf(300f, 250f, 150f, 50f).forEachIndexed { i, x ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 3 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, x, 10f, 0))
        }
    }

    @Test
    fun savedAccountsAreListedDeletedAndSwitchedTo() {
        signIn("13700000001")
        val b = signIn("13700000002")
        signIn("13700000003")
        // Main sends a user under 3 to the sex and age screen: give the current one an age.
        runBlocking { RetrofitManager.getApi().updateUserInfo(null, null, null, "8") {} }
        val main = open(MainActivity::class.java)
        TestSupport.waitFor { main.viewModel.navigationEvent.value == true }
        val setting = open(SettingActivity::class.java)
        val screen = open(SwitchAccountActivity::class.java)
        val rows = rows(screen)
        // The latest sign-in comes first, and only the current account shows its tag.
        assertEquals(listOf("用户0003", "用户0002", "用户0001", "添加或注册帐号"), rows.map { it.findViewById<TextView>(ViewIds.tvSwitchAccountItemNickname).text.toString() })
        assertEquals(listOf(true, false, false, false), rows.map { it.findViewById<View>(ViewIds.tvSwitchAccountItemTag).isShown })

        rows[3].findViewById<View>(ViewIds.clSwitchAccountItem).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        swipeLeft(rows[0])
        swipeLeft(rows[2])
        // The current account's row does not open on a swipe, while an older one slides to reveal
        // its delete button.
        assertEquals(0, rows[0].scrollX)
        assertTrue(rows[2].scrollX > 0)
        rows[2].findViewById<View>(ViewIds.ivSwitchAccountItemDelete).performClick()
        // Deleting removes 用户0001 from both the screen and storage, and the add row stays last.
        assertEquals(listOf("用户0003", "用户0002", "添加或注册帐号"), (screen.binding.accountList.adapter as SwitchAccountAdapter).items.map { it.name })
        assertEquals(listOf("用户0003", "用户0002"), AccountManager.instance.getSwitchAccountList(false).map { it.name })

        // Tapping 用户0002 switches to it: the switch and settings screens finish, Main stays open,
        // and b's token and user become current.
        rows[1].findViewById<View>(ViewIds.clSwitchAccountItem).performClick()
        TestSupport.waitFor { screen.isFinishing }
        assertTrue(setting.isFinishing && !main.isFinishing)
        assertEquals(b.access_token, AccountManager.instance.getAccessToken())
        assertEquals(b.user!!.id, AccountManager.instance.getUser()!!.id)
    }

    @Test
    fun aRefusedSwitchShowsTheServerMessageAndKeepsTheScreen() {
        val a = signIn("13700000004")
        // Saves the first user under a token the server refuses, so switching to it fails.
        AccountManager.instance.setAccessToken("expired")
        AccountManager.instance.saveUser(a.user)
        signIn("13700000005")
        val screen = open(SwitchAccountActivity::class.java)
        rows(screen)[1].findViewById<View>(ViewIds.clSwitchAccountItem).performClick()
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "登录已失效，请重新登录" }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun savedAccountsPutTheLatestFirstKeepOnePerUserAndOutliveLogout() {
        signIn("13700000006")
        val b = signIn("13700000007")
        // Signing in 13700000006 again replaces its entry with the new token and moves it to the
        // front.
        val a = signIn("13700000006")
        val accounts = AccountManager.instance
        assertEquals(listOf(a.access_token to true, b.access_token to false), accounts.getSwitchAccountList(false).map { it.remark to it.selected })

        // Logout clears the current user but keeps the saved list, with nothing selected.
        accounts.logout()
        assertNull(accounts.getUser())
        assertEquals(listOf(a.access_token to false, b.access_token to false), accounts.getSwitchAccountList(false).map { it.remark to it.selected })
    }
}
