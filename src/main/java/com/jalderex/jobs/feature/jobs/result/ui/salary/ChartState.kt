/*
 * Lists the states the average-salary chart can be in: idle, loading, failed, empty, or ready with
 * header data and chart pages.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary

import com.jalderex.jobs.components.ui.chart.AverageSalaryChartData

sealed class ChartState {

    /**
     * chartContentState and selectedGraphPage are var, so the expand state and the current page,
     * starting at 0, can change on the same instance.
     */
    data class Ready(
        var chartContentState: ExpandState,
        val headerData: AverageSalaryHeaderData,
        val chartDataList: List<AverageSalaryChartData>,
        var selectedGraphPage: Int = 0
    ) : ChartState()

    object Loading : ChartState()

    object Error : ChartState()

    object Empty : ChartState()

    object Idle : ChartState()
}
