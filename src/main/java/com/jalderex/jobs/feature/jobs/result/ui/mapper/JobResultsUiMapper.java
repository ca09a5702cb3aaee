package com.jalderex.jobs.feature.jobs.result.ui.mapper;

import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption;
import com.jalderex.jobs.feature.filters.domain.model.Filters;
import com.jalderex.jobs.feature.jobs.LocationWithType;

import java.util.Set;

/**
 * Turns filter state into labels, counts and flags for the results screen.
 */
public interface JobResultsUiMapper {
    /**
     * selectedJobTypes is a raw Set, so the element type is not checked at compile time. Callers
     * must pass what implementations expect.
     */
    String buildJobTitle(int totalResults, Set selectedJobTypes, RemoteWorkingOption remoteWorkingOption);

    int countSelectedFilters(Filters filters);

    int getActiveFilterBadgeCount(Filters filters);

    String getFilterSubtitle(Filters filters);

    String getFilterSummary(Filters filters);

    String getJobTypeLabel(int jobType);

    String getLocationLabel(String optionalTitle, LocationWithType locationWithType);

    String getNoResultsMessage();

    String getSalaryLabel(Filters filters);

    String getWorkTypeLabel(int workType);

    boolean hasActiveFilters(Filters filters);

    boolean hasLocationFilter(Filters filters);

    boolean isExperienceSelected(int experience);

    boolean isJobTypeSelected(int jobType);

    boolean isSalaryFilterSet(Filters filters);

    boolean isSearchFiltered(Filters filters);
}
