/*
 * Keeps ActivityStack in step with live activities. Each activity is pushed when it is created and
 * removed when it is destroyed. The other callbacks do nothing.
 */
package com.valdalin.machine

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.valdalin.machine.manager.ActivityStack

class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        ActivityStack.instance.push(activity)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

        // Removing the activity on destroy keeps destroyed activities from staying listed in the
        // stack.
        ActivityStack.instance.remove(activity)
    }
}
