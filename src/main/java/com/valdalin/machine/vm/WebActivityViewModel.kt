package com.valdalin.machine.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valdalin.machine.base.BaseViewModel

/**
 * Title of the web screen, and the back mode the page sets through goBackType: in mode 1 Back
 * steps through the page history first.
 */
class WebActivityViewModel(application: Application) : BaseViewModel(application) {

    val liveTitle = MutableLiveData<String>()

    var navMode = 0

    fun goBack(mode: Int) {
        navMode = mode
    }
}
