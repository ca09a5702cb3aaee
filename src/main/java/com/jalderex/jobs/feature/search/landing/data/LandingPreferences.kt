/*
 * Reports whether the landing is due and records that it was shown.
 */
package com.jalderex.jobs.feature.search.landing.data

interface LandingPreferences {
    fun isLandingDue(): Boolean
    fun markShown()
}
