/*
 * Declares saving a job in a scope the caller supplies, with optional search details and a
 * suspending success callback; returns nothing, so results come back only through onSuccess.
 * JobActionEffect holds the auth-drawer effect.
 */
package com.jalderex.jobs.feature.jobs.actions.presentation

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.search.entity.SearchDetails
import kotlinx.coroutines.CoroutineScope

interface JobActionHandler {
    fun saveJob(
        scope: CoroutineScope,
        job: Job,
        isSwiped: Boolean,
        searchDetails: SearchDetails? = null,
        onSuccess: (suspend () -> Unit)? = null
    )

    sealed interface JobActionEffect {
        object GoToAuthDrawer : JobActionEffect
    }
}
