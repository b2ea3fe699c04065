package com.valdalin.machine.vm

import android.app.Application
import com.valdalin.machine.base.BaseViewModel

/**
 * Declares nothing beyond BaseViewModel; the screen drives AccountManager itself.
 */
class SwitchAccountViewModel(application: Application) : BaseViewModel(application)
