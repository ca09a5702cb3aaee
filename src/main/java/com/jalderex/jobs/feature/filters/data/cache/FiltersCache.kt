/*
 * Holds FiltersData as an observable StateFlow, with synchronous store and clear.
 */
package com.jalderex.jobs.feature.filters.data.cache

import com.jalderex.jobs.feature.filters.domain.model.FiltersData
import kotlinx.coroutines.flow.StateFlow

interface FiltersCache {
    fun observe(): StateFlow<FiltersData>

    fun store(filtersData: FiltersData)

    fun clear()
}
