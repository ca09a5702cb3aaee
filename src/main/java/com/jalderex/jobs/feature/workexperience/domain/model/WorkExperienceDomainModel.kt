/*
 * Represents a work experience with real Date values, every field nullable.
 */
package com.jalderex.jobs.feature.workexperience.domain.model

import java.util.Date

data class WorkExperienceDomainModel(
    val id: Int?,
    val jobTitle: String?,
    val companyName: String?,
    val startDate: Date?,
    val endDate: Date?,
    val responsibilities: String?
) {
    companion object {
        /**
         * A shared instance with every field null, usable as a blank starting value.
         */
        val EMPTY = WorkExperienceDomainModel(
            id = null,
            jobTitle = null,
            companyName = null,
            startDate = null,
            endDate = null,
            responsibilities = null
        )
    }
}
