/*
 * At app setup, resolves SyncController from Koin and starts its connectivity-driven sync loop.
 */
package com.jalderex.jobs.components.sync

import com.jalderex.jobs.AppInitializer
import com.jalderex.jobs.JobSeekerApp
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SyncAppInitializer : AppInitializer, KoinComponent {

    override fun injectApp(app: JobSeekerApp) {
        getSyncController().start()
    }

    /**
     * Resolved from Koin on each call rather than cached here.
     */
    fun getSyncController(): SyncController = get<SyncController>()
}
