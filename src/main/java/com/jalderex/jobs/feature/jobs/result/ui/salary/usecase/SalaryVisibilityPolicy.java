package com.jalderex.jobs.feature.jobs.result.ui.salary.usecase;

import com.jalderex.jobs.feature.filters.domain.model.Filters;

public interface SalaryVisibilityPolicy {
    /**
     * Decides from the given Filters alone; no other input is passed.
     */
    boolean isSalaryFilterApplicable(Filters filters);
}
