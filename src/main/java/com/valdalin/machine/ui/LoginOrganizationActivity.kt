/*
 * Collects an organization name, contact phone and contact name from three text fields. Each edit
 * is copied into the matching LoginViewModel value as it happens, and the button hands submission
 * to the view model. Layout and view-model ids come from constructor defaults that
 * BaseMVVMActivity reads through the two getters. Because every constructor parameter has a
 * default, Kotlin also emits the no-argument constructor that Android uses to create the activity.
 */
package com.valdalin.machine.ui

import android.text.Editable
import android.text.TextWatcher
import app.config.LayoutIds
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivityLoginOrganizationBinding
import com.valdalin.machine.vm.LoginViewModel

class LoginOrganizationActivity(
    private val layoutResId: Int = LayoutIds.activity_login_organization,

    private val viewModelId: Int = 6
) : BaseMVVMActivity<ActivityLoginOrganizationBinding, LoginViewModel>() {
    override fun getLayoutResId(): Int = layoutResId

    override fun getViewModelId(): Int = viewModelId

    override fun isFullStatus(): Boolean = true

    override fun initView() {

        // Only afterTextChanged does any work, so after every edit the view model holds the
        // field's full current text, including an empty string once the field is cleared.
        binding.etOrganizationName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.organizationName.value = s.toString()
            }
        })

        binding.etOrganizationMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.contactPhone.value = s.toString()
            }
        })

        binding.etOrganizationContact.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.contactName.value = s.toString()
            }
        })

        // Nothing is read from the fields here; submission relies on the three watchers having
        // already pushed the latest text.
        binding.tvOrganizationButton.setOnClickListener {
            viewModel.submitOrganization()
        }
    }

}
