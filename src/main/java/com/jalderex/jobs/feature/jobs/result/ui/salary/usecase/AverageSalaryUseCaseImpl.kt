/*
 * Decides whether the salary section is shown for a search and with what data. fetchSalaryRanges
 * returns Hidden without a network call when the flag is off or there are no keywords. Otherwise
 * fetchAverageSalary sends the keywords and location title and maps each failure kind to an error
 * result. On success it applies the threshold check, then builds header and chart data through the
 * mapper extensions.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.usecase

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.data.json.JobSearchLocation
import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import com.jalderex.jobs.feature.jobs.result.ui.salary.api.AverageSalaryGraphDTO
import com.jalderex.jobs.feature.jobs.result.ui.salary.api.AverageSalaryService
import com.jalderex.jobs.feature.jobs.result.ui.salary.config.SalaryConfig

class AverageSalaryUseCaseImpl (
    private val averageSalaryAPI: AverageSalaryService,
    private val averageSalaryFeatureConfiguration: SalaryConfig,
) : SalaryRangeUseCase {

    override suspend fun fetchSalaryRanges(keywords: List<String>, location: LocationWithType): SalaryResult =
        if (averageSalaryFeatureConfiguration.isSalaryEnabled && keywords.isNotEmpty()) {
            fetchAverageSalary(keywords, location)
        } else {
            SalaryResult.Hidden
        }

    /**
     * True when at least one chart is based on strictly more salaries than the threshold. With a
     * threshold of 30, a chart of 30 fails and one of 31 passes. A null list or a null count
     * counts as false.
     */
    private fun hasSalaryAboveThreshold(averageSalaryGraph: AverageSalaryGraphDTO): Boolean {
        return averageSalaryGraph.chartDataList?.any { chart ->
            val salariesAmount = chart.basedOnSalariesAmount
            salariesAmount?.let {
                it > averageSalaryFeatureConfiguration.salaryThreshold
            } ?: false
        } ?: false
    }

    /**
     * Of the location, only locationTitle is sent. HTTP errors and other failures both become
     * ServerError; only network failures become NetworkError.
     */
    private suspend fun fetchAverageSalary(keywords: List<String>, location: LocationWithType): SalaryResult =
        when (val salaryResult = averageSalaryAPI.fetchAverageSalary(
                JobSearchRequest(
                    null,
                    keywords = keywords, locations = listOf(JobSearchLocation(locationName = location.locationTitle)))
            )) {
            is NetworkResponse.Failure.HttpError -> SalaryResult.Error.ServerError
            is NetworkResponse.Failure.NetworkError -> SalaryResult.Error.NetworkError
            is NetworkResponse.Failure.OtherError -> SalaryResult.Error.ServerError
            is NetworkResponse.Success -> {
                val averageSalaryGraph = salaryResult.body.result
                // One chart above the threshold is enough. Once it passes, toChartDataList keeps
                // every complete chart, including charts at or below the threshold.
                if (hasSalaryAboveThreshold(averageSalaryGraph)) {
                    SalaryResult.Success(
                        headerData = averageSalaryGraph.toHeaderData(),
                        chartDataList = averageSalaryGraph.toChartDataList()
                    )
                } else {
                    SalaryResult.NoData
                }
            }
        }
}
