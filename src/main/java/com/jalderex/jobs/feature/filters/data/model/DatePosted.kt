/*
 * Posting-age filter options, from today to anytime; both companion factories return ANYTIME as
 * the default.
 */
package com.jalderex.jobs.feature.filters.data.model

enum class DatePosted {
    TODAY,
    LAST_THREE_DAYS,
    LAST_WEEK,
    LAST_TWO_WEEKS,
    ANYTIME;

    companion object {
        val DEFAULT_OPTION = ANYTIME

        fun createDefault(): DatePosted = DEFAULT_OPTION

        fun default(): DatePosted = DEFAULT_OPTION
    }
}
