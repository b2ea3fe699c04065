/*
 * The application entry point. It publishes itself for static access, initialises SDKManager,
 * registers activity tracking and sets up crash handling.
 */
package com.valdalin.machine

import android.app.Application
import android.content.Context
import app.config.IconIds
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.valdalin.machine.manager.SDKManager

class MApplication : Application() {

    companion object{
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MApplication

        fun getContext(): Context = instance
    }


    private fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }


    private fun initConfig() {


        // Crashes are handled silently in the background, without details or a restart button.
        // When two crashes come within 2000 ms, the error screen is skipped. Restarting reopens
        // AppLauncherActivity.
        CaocConfig.Builder.create()

            .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)

            .enabled(true)

            .showErrorDetails(false)

            .showRestartButton(false)

            .logErrorOnRestart(false)
            .trackActivities(true)

            .minTimeBetweenCrashesMs(2000)
            .errorDrawable(IconIds.ic_launcher)
            .restartActivity(AppLauncherActivity::class.java)
            .apply()


    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first so that the calls below can already use getContext.
        instance = this

        SDKManager.initWithPrivacyAgree(this)

        registerLifecycleCallbacks()

        initConfig()
    }


}
