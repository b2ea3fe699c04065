package util

import android.content.Context

object AppInfoUtil {

    /** The installed version name, or "" when the package can't be read. */
    fun getVersionName(context: Context): String = runCatching {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }.getOrNull() ?: ""
}
