/*
 * Configures the Koin start: overrides off, the app as Android context, and AppModules' lists plus
 * the analytics module loaded together.
 */
package com.jalderex.jobs.components.di

import com.jalderex.jobs.JobSeekerApp
import com.jalderex.jobs.components.analytics.analyticsModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

class KoinStartLambda(private val app: JobSeekerApp) {
    fun configure(koinApplication: KoinApplication) {
        koinApplication.allowOverride(false)
        // This is the Context that the factories get through scope.get<Context>().
        koinApplication.androidContext(app)
        koinApplication.modules(
            AppModules.getModules() +
                analyticsModule() +
                AppModules.getKoinModule()
        )
    }
}
