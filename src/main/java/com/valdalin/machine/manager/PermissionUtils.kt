/*
 * Groups Android runtime permissions by feature and wraps checking and requesting them. On API 30
 * and above, storage means all-files access, which is granted on a system settings screen reached
 * through an ActivityResultLauncher. Below API 30 it means the ordinary read and write runtime
 * permissions. createExternalLauncher registers for an activity result, and Android requires that
 * registration before the activity reaches STARTED, so it belongs in onCreate.
 */
package com.valdalin.machine.manager

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object PermissionUtils {

    /**
     * Chosen once when the object is first loaded. API 33 replaced the broad storage permissions
     * with per-media read permissions.
     */
    val mediaPermissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    } else {
        arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.CAMERA
        )
    }

    val storages = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    val locations = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )


    fun checkAllPermission(activity: Activity, permissions: Array<String>): Boolean {
        var allGrant = true
        // Checks every entry without stopping early; an empty array yields true.
        for (permission in permissions) {
            if (!checkOnlyPermission(activity, permission)) allGrant = false
        }
        return allGrant
    }

    //判断存储权限
    fun checkExternalStorage(activity: Activity): Boolean {
        return if (isSDKOver30()) {
            Environment.isExternalStorageManager()
        } else {
            checkAllPermission(activity, storages)
        }
    }

    fun checkOnlyPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun checkPhone(context: Context): Boolean {
        return checkOnlyPermission(context, Manifest.permission.CALL_PHONE)
    }

    fun checkRecord(context: Context): Boolean {
        return checkOnlyPermission(context, Manifest.permission.RECORD_AUDIO)
    }

    //初始化拿到Android11以上设置跳转的展示api
    @RequiresApi(Build.VERSION_CODES.R)
    fun createExternalLauncher(activity: FragmentActivity, block: (Boolean) -> Unit): ActivityResultLauncher<Intent> {
        // The result code is ignored; storage access is checked again after the user returns from
        // settings.
        return activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            block.invoke(checkExternalStorage(activity))
        }
    }


    fun isSDKOver30(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    fun requestAllPermission(activity: Activity, permissions: Array<String>, requestCode: Int) {
        // Below API 23, permissions are granted at install, so there is nothing to request at
        // runtime. Otherwise the outcome arrives in onRequestPermissionsResult under requestCode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }


    //申请读写文件权限
    fun requestExternalStorage(activity: Activity, launcher: ActivityResultLauncher<Intent>?, requestCode: Int) {
        if (isSDKOver30()) {
            // On API 30 and above requestCode is unused, and a null launcher means nothing is
            // shown.
            launcher?.launch(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
        } else {
            requestAllPermission(activity, storages, requestCode)
        }
    }


}
