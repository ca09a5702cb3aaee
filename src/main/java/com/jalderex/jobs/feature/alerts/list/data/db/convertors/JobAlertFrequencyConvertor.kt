/*
 * Stores each AlertFrequency as its constant name and reads it back.
 */
package com.jalderex.jobs.feature.alerts.list.data.db.convertors

import com.jalderex.jobs.feature.alerts.AlertFrequency

class JobAlertFrequencyConvertor {

    fun toDbValue(jobAlertFrequency: AlertFrequency): String {
        return jobAlertFrequency.name
    }

    fun fromDbValue(jobAlertFrequency: String): AlertFrequency {
        // valueOf is case-sensitive and throws IllegalArgumentException on any unknown name.
        return AlertFrequency.valueOf(jobAlertFrequency)
    }
}
