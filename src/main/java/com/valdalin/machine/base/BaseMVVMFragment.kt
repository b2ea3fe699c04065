/*
 * Fragment counterpart of the MVVM activity base. onCreateView inflates the binding, creates the
 * view model from the second type argument and binds it. onViewCreated then runs initView, the
 * finish observer, initObserve and initRequestData in that order. A finish event closes the
 * hosting activity, not just this fragment.
 */
package com.valdalin.machine.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import java.lang.reflect.ParameterizedType

/**
 * VD ViewDataBinding
 * VM ViewModel
 */
abstract class BaseMVVMFragment<VD : ViewDataBinding, VM : BaseViewModel> : Fragment() {

    lateinit var binding: VD
    lateinit var viewModel: VM

    abstract fun initView()

    open fun initObserve() {

    }

    open fun initRequestData() {

    }

    private fun initCommonObserve(){
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and
        // onViewCreated adds a new one each time.
        viewModel.finishLiveData.observe(viewLifecycleOwner) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater, getLayoutResId(),
            container, false
        )

        javaClass.genericSuperclass?.let {
            val modelClass = (if (it is ParameterizedType) {
                it.actualTypeArguments[1]
            } else {
                BaseViewModel::class.java
            }) as Class<VM>
            // Scoped to this fragment, the view model survives view recreation but is not shared
            // with the activity or with other fragments.
            viewModel = ViewModelProvider(this)[modelClass]
        }

        lifecycle.addObserver(viewModel)
        binding.setVariable(getViewModelId(), viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initCommonObserve()
        initObserve()
        initRequestData()
    }

    /**
     * Call this from initView or later, because it reads binding, which is only set in
     * onCreateView.
     */
    fun setStatusBarPaddingTop(){
        //设置状态栏占位高度
        binding.root.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
    }

    fun setStatusView(view: View){
        ImmersionBar.setStatusBarView(this, view)
    }

    abstract fun getLayoutResId(): Int

    abstract fun getViewModelId(): Int
}
