/*
 * Starts Koin for the app inside a Firebase Performance trace, which also times AppModules
 * building its lists on first access.
 */
package com.jalderex.jobs.components.di

import com.google.firebase.perf.FirebasePerformance
import com.jalderex.jobs.AppInitializer
import com.jalderex.jobs.JobSeekerApp
import org.koin.core.context.startKoin

class KoinInitializer : AppInitializer {

    override fun injectApp(app: JobSeekerApp) {
        val trace = FirebasePerformance.startTrace("DI initialization")

        startKoin {
            KoinStartLambda(app).configure(this)
        }

        trace.stop()
    }
}
