/*
 * Converts AlertChannel to its constant name and back.
 */
package com.jalderex.jobs.feature.alerts.list.data.db.convertors

import com.jalderex.jobs.feature.alerts.AlertChannel

class JobAlertTypeConvertor {

    fun toDbValue(jobAlertType: AlertChannel): String {
        return jobAlertType.name
    }

    fun fromDbValue(jobAlertType: String): AlertChannel {
        // Renaming a constant breaks reading rows saved under the old name.
        return AlertChannel.valueOf(jobAlertType)
    }
}
