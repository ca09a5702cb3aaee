/*
 * Declares getting the Filters for a location and setting them, with null filters allowed.
 */
package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.feature.filters.domain.model.Filters

interface JobsFilterMapper {
    fun getFiltersForLocation(location: LocationWithType): Filters

    fun setFiltersForLocation(location: LocationWithType, filters: Filters?): Filters
}
