/*
 * Sends filter searches to a remote endpoint and exposes cached filter data. search packs the job
 * title, location title, sort order and filters into a JobsPageRequest, converts it with
 * toJobSearchRequest, calls FiltersApi, and either returns the result DTO or throws a mapped
 * exception. The observed flow comes from FiltersCache, so only save and clear change what
 * observers see; search never touches the cache.
 */
package com.jalderex.jobs.feature.filters.data

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.components.network.retrofit.mapper.NetworkExceptionMapper
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag2
import com.jalderex.jobs.feature.filters.data.api.FiltersApi
import com.jalderex.jobs.feature.filters.data.cache.FiltersCache
import com.jalderex.jobs.feature.filters.data.model.FiltersDataDto
import com.jalderex.jobs.feature.filters.domain.model.FilterItem
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.FiltersData
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.data.jobspage.JobsPageRequest
import com.jalderex.jobs.feature.jobs.data.jobspage.toJobSearchRequest
import com.jalderex.jobs.feature.jobs.result.SortOrder

internal class FiltersRepositoryImpl(
    private val filtersApi: FiltersApi,
    private val filtersDataCache: FiltersCache,
    private val appConfigRepository: FeatureFlagMapper,
    private val networkResponseFailureMapper: NetworkExceptionMapper
) : FiltersRepository {

    /**
     * Read once when the repository is built, so every observeFilters call returns the same flow
     * instance.
     */
    private val filtersFlow = filtersDataCache.observe()

    override fun observeFilters() = filtersFlow

    override suspend fun search(
        selectedFilters: List<FilterItem>,
        jobTitle: String,
        jobLocation: LocationWithType,
        sortBy: SortOrder,
        filters: Filters
    ): FiltersDataDto {
        // Arguments are positional, so their order must match the JobsPageRequest constructor; the
        // null slots are left unset and the experiments value is read from the feature flag on
        // each search.
        val request = JobsPageRequest(
            jobTitle,
            jobLocation.locationTitle,
            null,
            null,
            sortBy,
            filters,
            null,
            appConfigRepository.getString(FeatureFlag2.SEARCH_API_EXPERIMENTS),
            null,
        )
        // A Success yields only body.result and drops metaData; a Failure becomes an exception, so
        // callers never see a NetworkResponse.
        return when (val response = filtersApi.fetchFilters(request.toJobSearchRequest())) {
            is NetworkResponse.Success -> response.body.result
            is NetworkResponse.Failure -> throw networkResponseFailureMapper.map(response)
        }
    }

    override suspend fun save(filtersData: FiltersData) {
        filtersDataCache.store(filtersData)
    }

    override fun clear() {
        filtersDataCache.clear()
    }
}
