/*
 * Base for dialog fragments that build their content from a view binding and size their window
 * through overridable hooks, which default to full width, wrapped height and centered.
 * onCreateView creates the binding and runs initInCreateView. onViewCreated optionally pads for
 * the status bar and then calls initView. onStart applies the window layout with a transparent
 * background.
 */
package com.valdalin.machine.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar

abstract class BaseDialogFragment<VB : ViewBinding>: DialogFragment() {

    /**
     * Filled from the "name" argument in onCreate, and it stays empty when there are no arguments
     * or no such key.
     */
    private var name = ""
    lateinit var binding: VB

    abstract fun getViewBinding(): VB

    abstract fun initView()

    open fun initInCreateView() {

    }

    open fun getWindowWith() = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getWindowHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getGravity() = Gravity.CENTER

    open fun isOpenImmersionBar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val nameArg = it.getString("name")
            if (nameArg != null) {
                name = nameArg
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so it must be assigned here before initInCreateView,
        // onViewCreated and initView touch it.
        binding = getViewBinding()
        initInCreateView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the overridden sizes are reapplied each time. When the
        // dialog or its window is null, the layout is left unchanged.
        val lp = dialog?.window?.attributes
        if (lp != null) {
            lp.gravity = getGravity()
        }
        if (lp != null) {
            lp.width = getWindowWith()
        }
        if (lp != null) {
            lp.height = getWindowHeight()
        }

        val window = dialog?.window
        window?.attributes = lp
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isOpenImmersionBar()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

            //设置状态栏占位高度
            binding.root.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        }
        
        initView()
    }



}
