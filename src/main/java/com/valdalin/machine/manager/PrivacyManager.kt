/*
 * Groups small app-wide helpers: reading the bundled country code JSON from assets, passing logout
 * on to AccountManager, and keeping a persisted flag in SettingsStore that records agreement to
 * the privacy policy.
 */
package com.valdalin.machine.manager

import android.content.Context
import storage.SettingsStore
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object PrivacyManager {

    private const val PRIVACY_KEY = "KEY_AGREE_APP_PRIVACY"

    /**
     * 获取assets文件内容
     */
    private fun readAssetText(context: Context, fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            val input = context.resources.assets.open(fileName)
            val isr = InputStreamReader(input)
            val br = BufferedReader(isr)
            var line: String?
            while (br.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            br.close()
            isr.close()
            input.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

    fun logout() {
        AccountManager.instance.logout()
    }

    fun getCountryCodeJson(context: Context): String {
        return readAssetText(context, fileName = "country_code.json")
    }

    /**
     * @return 是否已经同意隐私政策
     */
    fun isPrivacyAgreed(): Boolean {
        // Defaults to false, so an install that never stored the flag counts as not agreed.
        return SettingsStore.getBoolean(PRIVACY_KEY, false)
    }

    /**
     * 设置已经同意隐私政策
     */
    fun setPrivacyAgreed() {
        SettingsStore.putBoolean(PRIVACY_KEY, true)
    }


}
