/*
 * Lets the user type an age and pick women or man. Typed text goes straight into the view model's
 * inputAge. Each radio button is restyled whenever its checked state changes: it shows a square
 * icon and is white when checked, grey when not. The status-bar spacer view is handed to the base
 * class through getBarView.
 */
package com.valdalin.machine.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import app.config.DimenIds
import app.config.IconIds
import app.config.LayoutIds
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivitySexAndAgeSetBinding
import com.valdalin.machine.vm.SexAndAgeSetViewModel

class SexAndAgeSetActivity(
    private val layoutResId: Int = LayoutIds.activity_sex_and_age_set,

    private val viewModelId: Int = 13,

    ) : BaseMVVMActivity<ActivitySexAndAgeSetBinding, SexAndAgeSetViewModel>() {

    override fun getLayoutResId(): Int = layoutResId

    override fun getViewModelId(): Int = viewModelId

    /**
     * 状态栏视图
     */
    override fun getBarView(): View = binding.viewStatusBar

    override fun initView() {


        binding.tvInputAge.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The raw text is passed on, even when empty, with no number parsing here.
            override fun afterTextChanged(s: Editable?) {
                viewModel.inputAge.value = s.toString()
            }
        })


        // 初始化图标显示和颜色
        updateWomenIcon()
        // This runs before the listeners exist, so each button first matches whatever checked
        // state the layout gave it.
        updateManIcon()


        binding.womenRadio.setOnCheckedChangeListener { _, _ ->
            updateWomenIcon()
        }
        binding.manRadio.setOnCheckedChangeListener { _, _ ->
            updateManIcon()
        }

        // This is set after the listeners so that a state change runs updateWomenIcon. If women
        // was already checked, no change fires, and the earlier call has already styled it.
        binding.womenRadio.isChecked = true

    }

    // 将dimen中的数值转换为像素
    private fun getIconSize(): Int {
        // Converts the dimension to whole pixels for the screen density; the result is used as
        // both width and height of the icon.
        return resources.getDimensionPixelSize(DimenIds.app_dp_12)
    }
    private fun updateWomenIcon() {
        val drawable = ContextCompat.getDrawable(this, IconIds.icon_women)
        drawable?.let {
            val iconSize = getIconSize()
            // setCompoundDrawables needs bounds set beforehand; without them the icon would be
            // drawn at zero size.
            it.setBounds(0, 0, iconSize, iconSize)
            binding.womenRadio.setCompoundDrawables(it, null, null, null)

            if (binding.womenRadio.isChecked) {
                setDrawableTint(binding.womenRadio, Color.WHITE)
                binding.womenRadio.setTextColor(Color.WHITE)
            } else {
                setDrawableTint(binding.womenRadio, Color.parseColor("#a1a1a3"))
                binding.womenRadio.setTextColor(Color.parseColor("#a1a1a3"))
            }
        }
    }

    private fun updateManIcon() {
        val drawable = ContextCompat.getDrawable(this, IconIds.icon_man)
        drawable?.let {
            val iconSize = getIconSize()
            it.setBounds(0, 0, iconSize, iconSize)
            binding.manRadio.setCompoundDrawables(it, null, null, null)

            if (binding.manRadio.isChecked) {
                setDrawableTint(binding.manRadio,  Color.WHITE)
                binding.manRadio.setTextColor(Color.WHITE)
            } else {
                setDrawableTint(binding.manRadio, Color.parseColor("#a1a1a3"))
                binding.manRadio.setTextColor(Color.parseColor("#a1a1a3"))
            }
        }
    }


    private fun setDrawableTint(radioButton: RadioButton, color: Int) {
        // compoundDrawableTintList exists only from API 23. On older versions the icon keeps its
        // own colours, while the text colour still changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            radioButton.compoundDrawableTintList = ColorStateList.valueOf(color)
        }
    }
}
