/*
 * Holds the job title and location typed for an alert and turns them into one display line.
 * describe supplies resource-based location wording and the all-jobs text, then the private format
 * joins whichever parts are not blank.
 */
package com.jalderex.jobs.feature.alerts.setup.ui

import android.content.res.Resources
import com.jalderex.jobs.R

data class JobAlertKeyWords(
    val jobTitle: String,
    val jobLocation: String
) {

    /**
     * Describes the job title and location as readable text, or the "all jobs" text when both are blank.
     */
    fun describe(resources: Resources): String = format(
        locationFormatter = { location -> resources.getString(R.string.jobLocationIn, location) },
        emptyText = resources.getString(R.string.allJobs)
    )

    private fun format(
        titleFormatter: (String) -> String = { it },
        locationFormatter: (String) -> String = { it },
        delimiter: String = " ",
        emptyText: String = ""
    ): String {
        val isTitleEmpty = jobTitle.isBlank()
        val isLocationEmpty = jobLocation.isBlank()

        return when {
            isTitleEmpty && isLocationEmpty -> emptyText
            else -> {
                var formatted = if (isTitleEmpty) "" else titleFormatter(jobTitle)
                // The delimiter goes in only when both parts are present: title "Nurse" with
                // location "Leeds" gives "Nurse " plus the formatted location. A blank title gives
                // only the location text, with no leading space.
                if (formatted.isNotEmpty() && !isLocationEmpty) formatted += delimiter
                formatted = if (isLocationEmpty) formatted else formatted + locationFormatter(jobLocation)

                formatted
            }
        }
    }
}
