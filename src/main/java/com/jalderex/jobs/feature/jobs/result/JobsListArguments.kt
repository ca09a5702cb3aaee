/*
 * Defines the two parcelable ways a jobs list can be opened: resuming a search by its id, or
 * starting one from a title, location, optional total count and optional filters.
 */
package com.jalderex.jobs.feature.jobs.result

import android.os.Parcelable
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import kotlinx.parcelize.Parcelize

sealed class JobsListArguments : Parcelable {
    @Parcelize
    data class ContinueSearching(
        val searchId: Long
    ) : JobsListArguments()

    /**
     * Every field has a default, so callers pass only the values they have; count and filters stay
     * null unless given.
     */
    @Parcelize
    data class SearchByProvidedValues(
        val jobTitle: String = "",
        val jobLocation: LocationWithType = LocationWithType("", JobLocationType.OTHER),
        val jobCountTotal: Int? = null,
        val filters: Filters? = null
    ) : JobsListArguments()
}
