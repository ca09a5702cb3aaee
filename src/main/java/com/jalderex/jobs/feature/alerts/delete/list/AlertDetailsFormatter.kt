/*
 * Turns a saved search into the one-line label shown for each alert in the delete list. toDetails
 * builds a title from the job title and location, and a subtitle from the filters. buildStyledText
 * then colours the two parts and joins them with a dot. The small string helpers only place commas
 * between parts that are not empty, so a missing filter never leaves a stray separator. All text
 * comes from string resources, so a Context is needed at each step.
 */
package com.jalderex.jobs.feature.alerts.delete.list

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.domain.converters.datePostedStringRes
import com.jalderex.jobs.feature.filters.domain.converters.jobTypeStringRes
import com.jalderex.jobs.feature.filters.domain.converters.postedByStringRes
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.normalizeCommaList
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.utils.extensions.formatInteger

object AlertDetailsFormatter {
    /**
     * Uses one of three formats. With a job title, it is the job title, then the location format
     * if there is a location. With a location only, it is the empty-title location format. With
     * neither, it is the allJobs string.
     */
    private fun buildTitle(
        searchDetails: SearchDetails,
        context: Context,
    ): String {
        val jobTitle = searchDetails.jobTitle
        val locationName = searchDetails.jobLocation.locationTitle

        // Returning early here means the else branch below always has a non-empty location.
        if (jobTitle.isEmpty() && locationName.isEmpty()) {
            return context.getString(R.string.allJobs)
        }

        val title =
            buildString {
                if (jobTitle.isNotEmpty()) {
                    append(
                        String.format(
                            context.getString(R.string.searchDetailsJobTitleFormat),
                            normalizeCommaList(jobTitle),
                        ),
                    )
                }

                // The builder is still empty only when there was no job title, and then the
                // location needs its own format.
                if (isNotEmpty()) {
                    if (locationName.isNotEmpty()) {
                        append(
                            String.format(
                                context.getString(R.string.searchDetailsLocationFormat),
                                locationName,
                            ),
                        )
                    }
                } else {
                    append(
                        String.format(
                            context.getString(R.string.searchDetailsEmptyTitleLocationFormat),
                            locationName,
                        ),
                    )
                }
            }

        return title
    }

    private fun formatSalaryAmount(
        value: Int,
        context: Context,
    ): String = "${context.getString(R.string.poundSign)}${formatInteger(value)}"

    /**
     * Gives "<from>-<to>" when both bounds are set, and one amount when only one is set. For
     * example, fromSalary 20000 and toSalary null gives the poundSign string followed by
     * formatInteger(20000). With no bounds it gives an empty string.
     */
    private fun describeSalaryRange(
        filters: Filters,
        context: Context,
    ): String =
        when {
            filters.fromSalary != null && filters.toSalary != null ->
                "${formatSalaryAmount(filters.fromSalary, context)}-${formatSalaryAmount(filters.toSalary, context)}"

            filters.fromSalary != null -> formatSalaryAmount(filters.fromSalary, context)
            filters.toSalary != null -> formatSalaryAmount(filters.toSalary, context)
            else -> ""
        }

    /**
     * Despite the name, this adds ", " after a non-empty string, so the next fold step can append
     * straight after it. Folding names A, B gives "" + A, then "A, " + B, which is "A, B".
     */
    private fun prependSeparator(str: String): String =
        if (str.isEmpty()) {
            str
        } else {
            "$str, "
        }

    /**
     * Skips empty sides, so ("", "X") gives "X" and ("X", "") gives "X". Only two non-empty sides
     * get ", " between them.
     */
    private fun joinWithComma(
        str1: String,
        str2: String,
    ): String {
        val isStr1Empty = str1.isEmpty()
        val isStr2Empty = str2.isEmpty()
        return if (isStr2Empty) {
            str1
        } else if (isStr1Empty) {
            str2
        } else {
            "$str1, $str2"
        }
    }

    /**
     * The order of the parts is fixed: salary, then job types, then posted by, then date posted. A
     * null list and an empty list both give "", and the joins then drop that part.
     */
    private fun describeFilters(
        filters: Filters,
        context: Context,
    ): String {
        val salaryRange = describeSalaryRange(filters, context)

        val jobTypeDescription =
            filters.jobTypes?.fold("") { acc, jobType ->
                prependSeparator(acc) + context.getString(jobTypeStringRes(jobType))
            } ?: ""

        val postedByDescription =
            filters.postedBy?.fold("") { acc, employerName ->
                prependSeparator(acc) + context.getString(postedByStringRes(employerName))
            } ?: ""

        val datePostedDescription =
            filters.datePosted?.let { date ->
                when (date) {
                    // ANYTIME puts no limit on the search, so it is left out of the subtitle.
                    // prependSeparator("") adds nothing, so any other value is just its label.
                    DatePosted.ANYTIME -> ""
                    else -> prependSeparator("") + context.getString(datePostedStringRes(date))
                }
            } ?: ""

        return joinWithComma(
            joinWithComma(
                joinWithComma(salaryRange, jobTypeDescription),
                postedByDescription,
            ),
            datePostedDescription,
        )
    }

    fun toDetails(
        searchDetails: SearchDetails,
        context: Context,
    ): AlertDetails {
        val title = buildTitle(searchDetails, context)
        // A search without filters gets an empty subtitle, and buildStyledText then leaves out the
        // dot and the subtitle.
        val subtitle =
            searchDetails.filters?.let {
                describeFilters(it, context)
            }.orEmpty()
        return AlertDetails(title, subtitle)
    }

    /**
     * Each appended piece gets its own colour span over only its own text. If the title is empty,
     * the text starts with the space before the dot.
     */
    fun buildStyledText(
        details: AlertDetails,
        context: Context,
    ): SpannableStringBuilder =
        SpannableStringBuilder().apply {
            if (details.title.isNotEmpty()) {
                val titleColor = context.getColor(R.color.neutrals_130_neutrals_40)
                append(details.title, ForegroundColorSpan(titleColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            if (details.subtitle.isNotEmpty()) {
                val subtitleColor = context.getColor(R.color.neutrals_100_neutrals_70)
                append(
                    " ${context.getString(R.string.dotSign)} ${details.subtitle}",
                    ForegroundColorSpan(subtitleColor),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }
        }
}
