/*
 * Builds a readable description of a search from its job title and location, choosing one of three
 * string resources depending on whether a title is present and whether the location is empty.
 */
package com.jalderex.jobs.feature.search.entity

import android.content.Context
import com.jalderex.jobs.R

fun SearchDetails.describe(context: Context): String {
    val jobTitle = this.jobTitle
    val location = this.jobLocation

    val description = StringBuilder("")

    // This uses isNotEmpty rather than isBlank, so a whitespace-only title is still formatted.
    if (jobTitle.isNotEmpty()) {
        description.append(
            String.format(
                context.getString(R.string.searchDetailsJobTitleFormat),
                jobTitle
            )
        )
    }

    // The builder is non-empty here only after a title was appended, so a title with an empty
    // location yields the title text alone.
    if (description.isNotEmpty()) {
        if (location.locationTitle.isNotEmpty()) {
            description.append(
                String.format(
                    context.getString(R.string.searchDetailsLocationFormat),
                    location.locationTitle
                )
            )
        }
    } else {
        // Without a title the location format is always applied, even to an empty location
        description.append(
            String.format(
                context.getString(R.string.searchDetailsEmptyTitleLocationFormat),
                location.locationTitle
            )
        )
    }
    return description.toString()
}
