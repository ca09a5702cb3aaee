/*
 * A flat record of filter settings in which every field may be null. jobTypes and postedBy are
 * strings, and the rest are integers or flags.
 */
package com.jalderex.jobs.feature.jobs.data.entity

data class FiltersEntity(
    val distance: Int?,
    val jobTypes: String?,
    val workFromHome: Int?,
    val salaryType: Int?,
    val fromSalary: Int?,
    val toSalary: Int?,
    val postedBy: String?,
    val datePosted: Int?,
    val excludeTrainingJobs: Boolean?,
    val isEarlyBird: Boolean?,
    val isEasyApply: Boolean?,
    val isVisaSponsorship: Boolean?,
    val isSalaryOnlyJobs: Boolean?
)
