/*
 * Exposes navigationEvent, a SingleLiveEvent with an untyped, nullable payload, for navigation
 * observers.
 */
package com.valdalin.machine.vm

import android.app.Application
import com.valdalin.machine.base.BaseViewModel
import com.valdalin.machine.base.SingleLiveEvent

class MainViewModel(application: Application) : BaseViewModel(application) {

    val navigationEvent = SingleLiveEvent<Any?>()

}
