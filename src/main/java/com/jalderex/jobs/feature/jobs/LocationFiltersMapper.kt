/*
 * Turns a location choice into search filters, either from defaults or by changing filters the
 * caller already has. The location type is checked first, then whether the title is blank.
 */
package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.domain.model.DistanceFilter
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType

class LocationFiltersMapper : JobsFilterMapper {

    /**
     * Starts from a default Filters() because null is passed as the current filters.
     */
    override fun getFiltersForLocation(location: LocationWithType): Filters =
        setFiltersForLocation(location, null)

    /**
     * Only one field is changed in a copy, so all other filters the caller set are kept.
     */
    override fun setFiltersForLocation(location: LocationWithType, filters: Filters?): Filters {
        val currentFilters = filters ?: Filters()

        return when {
            // Remote is checked first, so a remote location with a title gets the remote option
            // and keeps its distance unchanged.
            location.locationType == JobLocationType.REMOTE ->
                currentFilters.copy(workFromHome = RemoteWorkingOption.REMOTE)
            // A non-remote, non-blank title such as "Leeds" gets a ten-mile radius. A blank or
            // whitespace-only title falls through to zero miles.
            location.locationTitle.isNotBlank() ->
                currentFilters.copy(distance = DistanceFilter.TEN_MILES)
            else ->
                currentFilters.copy(distance = DistanceFilter.ZERO_MILES)
        }
    }
}
