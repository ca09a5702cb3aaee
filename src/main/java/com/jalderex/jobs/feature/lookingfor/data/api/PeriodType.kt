package com.jalderex.jobs.feature.lookingfor.data.api

/** The period of the profile's minimum salary, as the server names it. */
enum class PeriodType {
    PER_ANNUM,
    PER_HOUR,
}
