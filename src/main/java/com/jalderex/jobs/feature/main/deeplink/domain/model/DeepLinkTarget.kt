/*
 * Lists the screens a resolved link can open, as returned by DeepLinkRouter.toDeepLink. Screens
 * that need no input are data objects, and those needing an id or search arguments are data
 * classes.
 */
package com.jalderex.jobs.feature.main.deeplink.domain.model

import com.jalderex.jobs.feature.jobs.result.JobsListArguments.SearchByProvidedValues

/**
 * Sealed, so a when over a target can cover every case without an else branch.
 */
sealed class DeepLinkTarget {

    data object RecentSearch : DeepLinkTarget()

    data object SavedJobs : DeepLinkTarget()

    data object Profile : DeepLinkTarget()

    data object Applications : DeepLinkTarget()

    data object Alerts : DeepLinkTarget()

    data object Notifications : DeepLinkTarget()

    data class JobDetails(
        val jobId: Long
    ) : DeepLinkTarget()

    data object Feedback : DeepLinkTarget()

    data class SavedSearch(
        val id: Long
    ) : DeepLinkTarget()

    data class Search(
        val args: SearchByProvidedValues
    ) : DeepLinkTarget()
}
