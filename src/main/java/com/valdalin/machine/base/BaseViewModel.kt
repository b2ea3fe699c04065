/*
 * Shared view model base that exposes one-shot events for closing the screen and requesting
 * permissions, and shows toasts while dropping quick repeats.
 */
package com.valdalin.machine.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import app.config.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {

    val finishLiveData = SingleLiveEvent<Int>()
    val callPermission = SingleLiveEvent<Int>()

    fun finish(){
        finishLiveData.postValue(0)
    }

    private var firstTime = 0L
    private var lastMsg = ""

    fun showMsg(msg: String?) {
        if (msg.isNullOrBlank()) return
        val cur = System.currentTimeMillis()
        // The same text within 2000 ms of its last shown time is dropped. For example, "A" at 0 ms
        // is shown, "A" at 1500 ms is skipped and "A" at 2100 ms is shown.
        if (lastMsg == msg && cur - firstTime < 2000) return
        firstTime = cur
        lastMsg = msg

        viewModelScope.launch(Dispatchers.Main) {
            AppLogger.showToast(msg, getApplication())
        }
    }

}
