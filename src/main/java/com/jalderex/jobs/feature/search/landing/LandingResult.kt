package com.jalderex.jobs.feature.search.landing

sealed class LandingResult {

    /**
     * Returned when isLandingDue() is false or there are no recent searches.
     */
    object NoResult: LandingResult()
}
