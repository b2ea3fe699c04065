/*
 * Adds no members of its own; only passes the Application to BaseViewModel.
 */
package com.valdalin.machine.vm

import android.app.Application
import com.valdalin.machine.base.BaseViewModel

class AppLauncherViewModel(application: Application) : BaseViewModel(application)
