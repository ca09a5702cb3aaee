/*
 * Turns filter state into UI values: the clear button's text for a given dialog type, and the
 * salary state that AllFiltersViewModel renders.
 */
package com.jalderex.jobs.feature.filters.presentation.all.mapper

import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersViewModel
import com.jalderex.jobs.feature.filters.presentation.all.DialogFilterType

interface FiltersUiMapper {
    fun toClearButtonText(dialogFilterType: DialogFilterType): String

    fun toSalaryState(filters: Filters): AllFiltersViewModel.SalaryState
}
