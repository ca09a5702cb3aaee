/*
 * Models each outcome of the salary lookup: Hidden when the feature is off or there are no
 * keywords, two error kinds, NoData when no chart passes the threshold, and Success carrying
 * header and chart data.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.usecase

import com.jalderex.jobs.components.ui.chart.AverageSalaryChartData
import com.jalderex.jobs.feature.jobs.result.ui.salary.AverageSalaryHeaderData

sealed class SalaryResult {
    object Hidden : SalaryResult()

    sealed class Error : SalaryResult() {
        object NetworkError : Error()
        object ServerError : Error()
    }

    object NoData : SalaryResult()

    data class Success(
        val headerData: AverageSalaryHeaderData,
        val chartDataList: List<AverageSalaryChartData>
    ) : SalaryResult()
}
