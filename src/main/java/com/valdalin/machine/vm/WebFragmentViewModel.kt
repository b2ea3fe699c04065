package com.valdalin.machine.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valdalin.machine.base.BaseViewModel

/**
 * Holds the page's load progress (0..100) that WebViewManager posts.
 */
class WebFragmentViewModel(application: Application) : BaseViewModel(application) {

    val progressLiveData = MutableLiveData<Int>()
}
