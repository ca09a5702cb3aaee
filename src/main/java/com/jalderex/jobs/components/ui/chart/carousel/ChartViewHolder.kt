/*
 * Holds one AverageSalaryChartView as the item view and passes each bound AverageSalaryChartData
 * straight to its bindData.
 */
package com.jalderex.jobs.components.ui.chart.carousel

import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.components.ui.chart.AverageSalaryChartData
import com.jalderex.jobs.components.ui.chart.AverageSalaryChartView

class ChartViewHolder(
    private val chart: AverageSalaryChartView
) : RecyclerView.ViewHolder(chart) {
    fun bind(averageSalaryChartData: AverageSalaryChartData) {
        chart.bindData(averageSalaryChartData)
    }
}
