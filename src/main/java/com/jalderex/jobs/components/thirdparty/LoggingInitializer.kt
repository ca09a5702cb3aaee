/*
 * Plants the Crashlytics tree in Timber for every app start, and adds the Timber debug tree for
 * logcat output only when mock mode is enabled.
 */
package com.jalderex.jobs.components.thirdparty

import com.jalderex.jobs.AppInitializer
import com.jalderex.jobs.JobSeekerApp
import com.jalderex.jobs.feature.dev.DevFlags
import timber.log.Timber

class LoggingInitializer : AppInitializer {
    override fun injectApp(app: JobSeekerApp) {
        with(Timber) {
            plant(CrashlyticsTree())
            if (DevFlags.isMockEnabled()) {
                plant(Timber.DebugTree())
            }
        }
    }
}
