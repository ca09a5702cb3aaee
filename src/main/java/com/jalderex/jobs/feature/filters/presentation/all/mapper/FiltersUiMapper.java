package com.jalderex.jobs.feature.filters.presentation.all.mapper;

import com.jalderex.jobs.feature.filters.domain.model.Filters;
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersViewModel;
import com.jalderex.jobs.feature.filters.presentation.all.DialogFilterType;

public interface FiltersUiMapper {
    /**
     * Gives the display text for a dialog filter type, synchronously.
     */
    String toText(DialogFilterType dialogFilterType);

    /**
     * Builds the salary state shown for the given filters.
     */
    AllFiltersViewModel.SalaryState toLabel(Filters filters);
}
