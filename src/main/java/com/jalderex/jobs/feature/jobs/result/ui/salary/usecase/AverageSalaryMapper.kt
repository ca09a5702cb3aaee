/*
 * Converts the salary graph DTO into chart rows and header data for the UI. toChartDataList builds
 * one chart entry per complete DTO chart. toHeaderData takes the average from the first chart, or
 * from the graph when that yields nothing.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.usecase

import com.jalderex.jobs.components.ui.chart.AverageSalaryChartData
import com.jalderex.jobs.components.ui.chart.BucketChartData
import com.jalderex.jobs.feature.jobs.result.ui.salary.AverageSalaryHeaderData
import com.jalderex.jobs.feature.jobs.result.ui.salary.api.AverageSalaryGraphDTO

fun AverageSalaryGraphDTO.toChartDataList(): List<AverageSalaryChartData> {
    // A null chart list gives an empty list. A chart with any null field is dropped by mapNotNull
    // rather than failing, so the result can be shorter than the input.
    return this.chartDataList?.mapNotNull { chart ->
        val bucketChartData = chart.bucketDataList
        val jobTitle = chart.jobTitle
        val location = chart.jobLocation
        val averageSalary = chart.averageSalary
        val lowestSalary = chart.lowestSalary
        val highestSalary = chart.highestSalary
        val basedOnSalariesAmount = chart.basedOnSalariesAmount

        if (bucketChartData != null && jobTitle != null && location != null
            && averageSalary != null && lowestSalary != null && highestSalary != null && basedOnSalariesAmount != null) {
            AverageSalaryChartData(
                jobTitle = jobTitle,
                location = location,
                averageSalary = averageSalary.toInt(),
                lowSalary = lowestSalary.toInt(),
                highSalary = highestSalary.toInt(),
                bucketChartData = bucketChartData.map {
                    BucketChartData(it.bucketHeightPercentage, it.isAverage)
                },
                salariesCount = basedOnSalariesAmount
            )
        } else {
            null
        }
    } ?: emptyList()
}

fun AverageSalaryGraphDTO.toHeaderData(): AverageSalaryHeaderData {
    // Zero stands both for a missing first chart and for a missing or zero first average. For
    // example, a first average of 0 with a graph average of 41000 gives 41000.
    val averageSalaryFirstFromList: Int = this.chartDataList?.firstOrNull()?.averageSalary?.toInt() ?: 0
    // Falls back to the graph-wide average when the first chart gives none
    val averageSalary = if (averageSalaryFirstFromList == 0) this.averageSalary?.toInt() ?: 0 else averageSalaryFirstFromList

    return AverageSalaryHeaderData(
        averageSalary = averageSalary
    )
}
