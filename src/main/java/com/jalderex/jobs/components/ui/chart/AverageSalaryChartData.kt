/*
 * Holds the text, salary figures, buckets and count that one salary chart view shows.
 */
package com.jalderex.jobs.components.ui.chart

data class AverageSalaryChartData(
    val jobTitle: String,
    val location: String,
    val averageSalary: Int,
    val lowSalary: Int,
    val highSalary: Int,
    val bucketChartData: List<BucketChartData>,
    val salariesCount: Int
)
