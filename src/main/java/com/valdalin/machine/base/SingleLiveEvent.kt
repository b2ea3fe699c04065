/*
 * LiveData that hands each set value to observers once. setValue raises a pending flag, and the
 * observer wrapper delivers only if it can clear that flag, so a later subscription gets no stale
 * value.
 */
package com.valdalin.machine.base

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers())
            Log.w(
                SingleLiveEvent::class.java.simpleName,
                "Multiple observers registered but only one will be notified of changes."
            )

        super.observe(owner, Observer<T> { t ->
            if (mPending.compareAndSet(true, false))
                observer.onChanged(t)
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        value = null
    }
}
