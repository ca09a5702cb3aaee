/*
 * Holds editable work-experience fields, with dates split into separate month and year strings;
 * every field is optional.
 */
package com.jalderex.jobs.feature.workexperience.domain.model

data class EditWorkExperienceDomainModel(
    val id: Int? = null,
    val jobTitle: String? = null,
    val companyName: String? = null,
    val startMonth: String? = null,
    val startYear: String? = null,
    val endMonth: String? = null,
    val endYear: String? = null,
    val responsibilities: String? = null,
    val isCurrentJob: Boolean = false
)
