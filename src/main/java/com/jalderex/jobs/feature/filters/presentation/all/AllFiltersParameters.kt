/*
 * Inputs for the all-filters screen: the current search, its filters, job count, sort order and
 * which filter dialog opened it, parcelized so they can pass through a Bundle.
 */
package com.jalderex.jobs.feature.filters.presentation.all

import android.os.Parcelable
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.result.SortOrder
import kotlinx.parcelize.Parcelize

@Parcelize
data class AllFiltersParameters(
    val jobTitle: String,
    val jobLocation: LocationWithType,
    val filters: Filters,
    val jobsCount: Int,
    val sortBy: SortOrder,
    val dialogFilterType: DialogFilterType
) : Parcelable
