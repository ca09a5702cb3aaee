/*
 * Returned from the all-filters screen: the chosen filters and sort order, parcelized to pass back
 * through a Bundle.
 */
package com.jalderex.jobs.feature.filters.presentation.all

import android.os.Parcelable
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.result.SortOrder
import kotlinx.parcelize.Parcelize

@Parcelize
data class AllFiltersResult(
    val filters: Filters,
    val sortBy: SortOrder
) : Parcelable
