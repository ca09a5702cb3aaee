/*
 * At app startup, fetches the UserProfileTracker from the global Koin container and starts
 * tracking the current user's id.
 */
package com.jalderex.jobs.components.analytics.currentuser

import com.jalderex.jobs.AppInitializer
import com.jalderex.jobs.JobSeekerApp
import com.jalderex.jobs.components.analytics.currentuser.tracker.UserProfileTracker
import org.koin.core.context.GlobalContext

class CurrentUserInitializer : AppInitializer {
    override fun injectApp(app: JobSeekerApp) {
        GlobalContext.get().get<UserProfileTracker>().trackCurrentUserId()
    }
}
