/*
 * Base activity that ties a data-binding layout to a view model whose class comes from the
 * subclass's second type argument. onCreate binds the view model under getViewModelId, registers
 * it as a lifecycle observer and then calls the init hooks in a fixed order. The view model can
 * close the activity or request permissions through its events, and granted storage, call and
 * location requests reach onGranted with their request code.
 */
package com.valdalin.machine.base

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.valdalin.machine.manager.PermissionUtils
import app.config.AppLogger
import java.lang.reflect.ParameterizedType

/**
 * VD ViewDataBinding
 * VM ViewModel
 */
abstract class BaseMVVMActivity<VD : ViewDataBinding, VM : BaseViewModel> : BaseActivity() {

    lateinit var binding: VD
    lateinit var viewModel: VM
    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * This reads the second type argument of the direct superclass, so a subclass must extend this
     * class directly with a concrete view model type. Otherwise it falls back to BaseViewModel.
     * ViewModelProvider returns the same instance across configuration changes.
     */
    private fun createViewModel(): VM {
        val type = javaClass.genericSuperclass
        val modelClass = (if (type is ParameterizedType) {
            type.actualTypeArguments[1]
        } else {
            BaseViewModel::class.java
        }) as Class<VM>
        return ViewModelProvider(this)[modelClass]
    }

    private fun initCommonObserve(){
        viewModel.finishLiveData.observe(this) {
            finish()
        }
        // 17000 存储权限，17001 拨号权限，17002 定位权限
        viewModel.callPermission.observe(this) {
            when (it) {
                17000 -> {
                    PermissionUtils.requestExternalStorage(this, launcher, it)
                }
                17001 -> {
                    PermissionUtils.requestAllPermission(this, arrayOf(Manifest.permission.CALL_PHONE), it)
                }
                17002 -> {
                    PermissionUtils.requestAllPermission(this, PermissionUtils.locations, it)
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        viewModel = createViewModel()
        lifecycle.addObserver(viewModel)
        binding.setVariable(getViewModelId(), viewModel)
        binding.lifecycleOwner = this

        // The launcher is registered in onCreate because result launchers must exist before the
        // activity starts. Its callback rechecks storage access and reports 17000 to onGranted.
        launcher = PermissionUtils.createExternalLauncher(this) {
            if (PermissionUtils.checkExternalStorage(this)) {
                onGranted(17000)
            }else {
                AppLogger.showToast("请授予存储权限！", this)
            }
        }

        // initView runs before the observers, and initRequestData runs last, so views and
        // observers are ready before any data is requested.
        initImmersionBar()
        initView()
        initCommonObserve()
        initObserve()
        initRequestData()
    }

    override fun onDestroy() {
        binding.unbind()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Storage results arrive through the launcher callback instead of here, and any other
        // request code is ignored.
        when(requestCode) {
            17001 -> {
                if (PermissionUtils.checkPhone(this)) {
                    onGranted(requestCode)
                }else {
                    AppLogger.showToast("请前往设置授予拨号权限！", this)
                }
            }
            17002 -> {
                if (PermissionUtils.checkAllPermission(this, PermissionUtils.locations)) {
                    onGranted(requestCode)
                }else {
                    AppLogger.showToast("请授予定位权限！", this)
                }
            }
            else -> {}
        }
    }

    // 子类可选实现
    open fun onGranted(permission: Int) {
        // 可用于获取权限后做事，比如调用拨号
    }


    abstract fun getLayoutResId(): Int

    abstract fun getViewModelId(): Int

    abstract fun initView()

    open fun initObserve() {

    }

    open fun initRequestData() {

    }

}
