/*
 * Shows the organization-submit layout bound to OrganizationSubmitViewModel. initView attaches no
 * listeners or observers of its own.
 */
package com.valdalin.machine.ui

import app.config.LayoutIds
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivityOrganizationSubmitBinding
import com.valdalin.machine.vm.OrganizationSubmitViewModel

class OrganizationSubmitActivity(
    private val layoutResId: Int = LayoutIds.activity_organization_submit,

    private val viewModelId: Int = 10,

    ) : BaseMVVMActivity<ActivityOrganizationSubmitBinding, OrganizationSubmitViewModel>() {
    override fun getLayoutResId(): Int = layoutResId
    override fun getViewModelId(): Int = viewModelId

    override fun initView() {
    }

}
