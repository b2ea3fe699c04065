/*
 * Keeps the login session: an access token cached in memory and persisted through SettingsStore, a
 * cached user model, and a JSON array of saved accounts that are matched by their access token.
 * saveUser writes the current account to the front of that array, stamped with whatever
 * getAccessToken returns, so setAccessToken must run before saveUser. getUser and
 * getSwitchAccountList read the array back and compare each entry with the current token. One
 * shared instance is created lazily under a lock. JSON parse errors are caught by runCatching, so
 * a malformed stored array is left as it was.
 */
package com.valdalin.machine.manager

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valdalin.machine.base.BaseViewModel
import com.valdalin.machine.http.RetrofitManager
import com.valdalin.machine.model.CommonModel
import com.valdalin.machine.model.UserData
import com.valdalin.machine.model.UserModel
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import storage.SettingsStore

/**
 * 账号管理器 - 负责登录状态、Token、用户信息管理
 */
class AccountManager {

    //用户数据
    private var user: UserModel? = null

    //token
    private var token: String? = null

    private val tokenKey = "Key_Token"

    private val userDataKey = "Key_Login_User_Data_Json"

    /**
     * Field name read from each stored account object to compare it with a token.
     */
    private val accessTokenKey = "access_token"

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AccountManager()
        }
    }

    private fun getUserDataJson() = SettingsStore.getString(userDataKey)


    /**
     * The saved account list is kept, so a logged-out account still appears for switching; storing
     * an empty token makes isLoggedIn false.
     */
    fun logout() {
        //需要清除用户信息和token
        user = null
        setAccessToken("")
    }

    fun removeAccount(deleteToken: String) {
        // A blank token is rejected because optString returns an empty string for entries without
        // a token, and every such entry would otherwise be removed.
        if (deleteToken.isBlank()) return
        runCatching {
            val currentArray = JSONArray()
            getUserDataJson()?.let {
                if (it.isNotBlank()) {
                    val originArray = JSONArray(it)
                    for (i in 0 until originArray.length()) {
                        val item = originArray.getJSONObject(i)
                        if (item.optString(accessTokenKey) != deleteToken) {
                            currentArray.put(item)
                        }
                    }
                }
            }
            // When nothing was stored yet, this writes an empty array.
            SettingsStore.putString(userDataKey, currentArray.toString())
        }
    }


    /**
     * Each stored account becomes a row with type 0, flagged when its token equals the current
     * one. For example, two stored accounts with needAdd true give three rows, the last with type
     * -1 and an empty token. Unparsable data leaves only the add row.
     */
    fun getSwitchAccountList(needAdd: Boolean = true): ArrayList<CommonModel> {
        val list = arrayListOf<CommonModel>()
        runCatching {
            Gson().fromJson<ArrayList<UserData>>(getUserDataJson(), object : TypeToken<ArrayList<UserData>>() {}.type)
        }.onSuccess {
            // Gson returns null for a null JSON string, so a missing key gives no account rows.
            it?.forEach {
                list.add(CommonModel(0, it.user?.avatar_trans ?: "", it.access_token == getAccessToken(), it.user?.nickname ?: "", it.access_token))
            }
        }
        //最后添加或者注册账号
        if (needAdd) list.add(CommonModel(-1, "", false, "添加或注册帐号", ""))
        return list
    }

    fun getAccessToken(): String? {
        // A blank cache re-reads storage on every call, including after logout stored an empty
        // token. A missing stored value becomes an empty string rather than null.
        if (token.isNullOrBlank()) {
            token = SettingsStore.getString(tokenKey) ?: ""
        }
        return token
    }

    fun getUser(): UserModel? {
        if (user != null) return user

        // Scans for the entry whose token equals the current one and deserializes its nested user
        // object, which optString returns as JSON text. If nothing matches, user stays null and
        // the scan runs again on the next call.
        runCatching {
            getUserDataJson()?.let {
                if (it.isNotBlank()) {
                    val jsonArray = JSONArray(it)
                    for (i in 0 until jsonArray.length()) {
                        val item = jsonArray.getJSONObject(i)
                        if (item.optString(accessTokenKey) == getAccessToken()) {
                            user = Gson().fromJson(item.optString("user"), UserModel::class.java)
                            break
                        }
                    }
                }
            }
        }
        return user
    }

    fun isLoggedIn(): Boolean {
        // Any non-blank stored token counts as logged in; the token is not checked with the server
        // here.
        return !getAccessToken().isNullOrBlank()
    }

    fun setAccessToken(token: String) {
        this.token = token
        SettingsStore.putString(tokenKey, token)
    }

    //请求服务器更新用户信息
    fun refreshUserInfo(viewModel: BaseViewModel, callback: ((Boolean) -> Unit)?) {
        // Launched in the view model's scope, so the request is cancelled along with that view
        // model.
        viewModel.viewModelScope.launch {
            RetrofitManager.getApi().getUserInfo {
                if (it.isSuccess) {
                    saveUser(it.data as UserModel?)
                    getSwitchAccountList()
                } else {
                    viewModel.showMsg(it.errorMsg)
                }
                // The callback runs after the user is saved, for both success and failure.
                callback?.invoke(it.isSuccess)
            }
        }
    }

    /**
     * 存储用户信息
     */
    fun saveUser(userModel: UserModel?) {
        // A null argument only clears the cache and leaves the stored list untouched.
        user = userModel
        if (userModel == null) return
        runCatching {
            val newArray = JSONArray()
            //新增当前登录账号
            newArray.put(
                JSONObject(
                    Gson().toJson(
                        UserData(
                            getAccessToken() ?: "",
                            null, null, userModel
                        )
                    )
                )
            )
            //后续其他账号
            getUserDataJson()?.let {
                if (it.isNotBlank()) {
                    val jsonArray = JSONArray(it)
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        // Matches on user id rather than token, so re-saving an account replaces
                        // its old entry. Example: stored [A id 1, B id 2], saving id 2 gives [new
                        // B, A]. Entries with no user object are dropped.
                        jsonObject.optJSONObject("user")?.let { userObject ->
                            if (userObject.optInt("id") != userModel.id) {
                                newArray.put(jsonObject)
                            }
                        }
                    }
                }
            }
            SettingsStore.putString(userDataKey, newArray.toString())
        }
    }
}
