/*
 * Declares a view model that adds nothing to its base class.
 */
package com.valdalin.machine.vm

import android.app.Application
import com.valdalin.machine.base.BaseViewModel

class OrganizationSubmitViewModel(application: Application) : BaseViewModel(application) {
}
