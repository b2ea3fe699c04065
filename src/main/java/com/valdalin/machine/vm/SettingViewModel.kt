/*
 * Drives the settings page. loadUserInfo fills four observable fields from the cached account.
 * Each edit handler opens a dialog or picker and sends only the edited field through
 * updateUserInfo. On success, the handler updates the cached user and the matching field. Logout
 * and account switching are handed to the page and activity managers.
 */
package com.valdalin.machine.vm

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdalin.machine.base.BaseViewModel
import com.valdalin.machine.base.LoadingDialog
import com.valdalin.machine.base.SingleLiveEvent
import com.valdalin.machine.http.RetrofitManager
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.manager.ActivityStack
import com.valdalin.machine.manager.CosUploadManager
import com.valdalin.machine.manager.PageManager
import com.valdalin.machine.manager.PrivacyManager
import com.valdalin.machine.ui.fragment.AgeSelectorDialogFragment
import com.valdalin.machine.ui.fragment.InputDialogFragment
import com.valdalin.machine.ui.fragment.SexSelectorDialogFragment
import kotlinx.coroutines.launch
import util.PictureSelectUtils

class SettingViewModel(application: Application) : BaseViewModel(application) {

    val avatarEvent = SingleLiveEvent<String>()
    val nicknameLive = MutableLiveData<String>()
    val sexLive = MutableLiveData<String>()
    val ageLive = MutableLiveData<String>()

    // ─── 提交用户信息修改，结果在主线程回调 ──────────────────
    private fun updateUserInfo(
        nickname: String?,
        avatar: String?,
        sex: String?,
        age: String?,
        callback: (Boolean) -> Unit
    ) {
        // The top activity is captured once, and both the dialog and the result handling run on
        // its UI thread. So callers' callbacks run on the main thread. Each caller passes null for
        // the fields it does not edit.
        val activity = ActivityStack.instance.getTopActivity()
        activity.runOnUiThread { LoadingDialog.show(activity) }
        viewModelScope.launch {
            RetrofitManager.getApi().updateUserInfo(nickname, avatar, sex, age) { resp ->
                activity.runOnUiThread {
                    LoadingDialog.cancel()
                    // On failure the error is shown first, then the callback still runs with
                    // false.
                    if (!resp.isSuccess) showMsg(resp.errorMsg)
                    callback(resp.isSuccess)
                }
            }
        }
    }

    fun onAgeClick(view: View) {
        // The cast requires the view's context to be an AppCompatActivity, because the dialog
        // needs its supportFragmentManager.
        val ctx = view.context as AppCompatActivity
        AgeSelectorDialogFragment.show(ctx.supportFragmentManager)
            .setCallback { age ->
                updateUserInfo(null, null, null, age.toString()) { ok ->
                    if (ok) {
                        // Age is sent and cached as plain text but displayed with the 岁 suffix, so
                        // 30 is shown as "30岁".
                        AccountManager.instance.getUser()?.age = age.toString()
                        ageLive.postValue("${age}岁")
                    }
                }
            }
    }

    fun onAvatarClick(view: View) {
        val ctx = view.context
        PictureSelectUtils.selectImage(ctx) { mediaList ->
            if (mediaList.isEmpty() || mediaList.size < 1) return@selectImage
            LoadingDialog.show(ctx)
            // The upload returns a key and a path. The key is sent to the server as the avatar,
            // and the path is posted to the view only after the update succeeds.
            CosUploadManager.fetchKeyAndUpload(this@SettingViewModel, mediaList[0], null) { key, path ->
                updateUserInfo(null, key, null, null) { ok ->
                    if (ok) avatarEvent.postValue(path)
                }
            }
        }
    }

    fun onLogoutClick(view: View) {
        // The session is cleared before the login page is opened. The other activities are closed
        // only after login has been started.
        PrivacyManager.logout()
        PageManager.goLogin(view.context)
        ActivityStack.instance.finishAllExceptLogin()
    }

    /**
     * On success the cached user takes the new nickname, then nicknameLive shows it.
     */
    fun onNicknameClick(view: View) {
        val ctx = view.context as AppCompatActivity
        InputDialogFragment.show(ctx.supportFragmentManager)
            .setCallback { nick ->
                updateUserInfo(nick, null, null, null) { ok ->
                    if (ok) {
                        AccountManager.instance.getUser()?.nickname = nick
                        nicknameLive.postValue(nick)
                    }
                }
            }
    }

    fun onSexClick(view: View) {
        val ctx = view.context as AppCompatActivity
        SexSelectorDialogFragment.show(ctx.supportFragmentManager)
            .setOnSelected { sex ->
                updateUserInfo(null, null, sex.toString(), null) { ok ->
                    if (ok) {
                        // sexLive takes its text from the cached user's sexStr after sex is set.
                        // If no user is cached, it posts null.
                        AccountManager.instance.getUser()?.sex = sex
                        sexLive.postValue(AccountManager.instance.getUser()?.sexStr)
                    }
                }
            }
    }

    fun onSwitchAccountClick(view: View) {
        PageManager.goSwitchAccount(view.context)
    }

    // ─── 加载当前用户信息 ───────────────────────────────────────
    fun loadUserInfo() {
        // Without a cached user, nothing is posted. An ageInt of 30 is shown as "30岁".
        val user = AccountManager.instance.getUser() ?: return
        avatarEvent.postValue(user.avatar_trans ?: "")
        nicknameLive.postValue(user.nickname ?: "")
        sexLive.postValue(user.sexStr)
        ageLive.postValue("${user.ageInt}岁")
    }
}
