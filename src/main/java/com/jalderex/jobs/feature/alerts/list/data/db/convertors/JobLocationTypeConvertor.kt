/*
 * Converts JobLocationType to its constant name, which is the stored form, and back.
 */
package com.jalderex.jobs.feature.alerts.list.data.db.convertors

import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType

class JobLocationTypeConvertor {

    fun toDbValue(jobLocationType: JobLocationType): String {
        return jobLocationType.name
    }

    fun fromDbValue(jobLocationType: String): JobLocationType {
        // Throws IllegalArgumentException when the stored string matches no constant exactly.
        return JobLocationType.valueOf(jobLocationType)
    }
}
