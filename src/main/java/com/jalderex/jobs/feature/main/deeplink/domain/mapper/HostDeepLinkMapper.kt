/*
 * Maps a Uri to a DeepLinkTarget by comparing its host with the DeepLinkHost values, with some
 * pairs of hosts sharing one target. A host that matches none yields null.
 */
package com.jalderex.jobs.feature.main.deeplink.domain.mapper

import android.net.Uri
import com.jalderex.jobs.feature.main.deeplink.domain.model.DeepLinkHost
import com.jalderex.jobs.feature.main.deeplink.domain.model.DeepLinkTarget

/**
 * Mapper for deep links whose host names the target screen, with an optional "id" query parameter.
 */
class HostDeepLinkMapper : UriDeepLinkParser {

    override fun toDeepLink(uri: Uri): DeepLinkTarget? = when (uri.host) {
        DeepLinkHost.Search.value, DeepLinkHost.SearchResults.value -> {
            // A search link needs a numeric id. For example, id=42 gives SavedSearch(42), while a
            // missing or non-numeric id such as id=abc makes the whole result null rather than
            // some other target.
            val searchId: Long? = uri.getQueryParameter("id")?.toLongOrNull()

            searchId?.let { id -> DeepLinkTarget.SavedSearch(id = id) }
        }

        DeepLinkHost.JobDetails.value, DeepLinkHost.Job.value -> parseJobDetailsId(uri = uri)

        DeepLinkHost.Profile.value -> DeepLinkTarget.Profile

        DeepLinkHost.Applications.value -> DeepLinkTarget.Applications

        DeepLinkHost.Alert.value, DeepLinkHost.AllJobAlerts.value -> DeepLinkTarget.Alerts

        DeepLinkHost.SavedJobs.value -> DeepLinkTarget.SavedJobs

        DeepLinkHost.Feedback.value -> DeepLinkTarget.Feedback

        DeepLinkHost.RecentSearch.value -> DeepLinkTarget.RecentSearch

        DeepLinkHost.Notifications.value -> DeepLinkTarget.Notifications

        else -> null
    }

    /**
     * Follows the same rule as the search case: only an id that parses as a Long produces a
     * JobDetails target.
     */
    private fun parseJobDetailsId(uri: Uri): DeepLinkTarget? = uri.getQueryParameter("id")?.toLongOrNull()
        ?.let { id -> DeepLinkTarget.JobDetails(jobId = id) }
}
