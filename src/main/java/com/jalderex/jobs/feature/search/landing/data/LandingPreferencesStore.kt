/*
 * Keeps the flag in memory, starting true; markShown clears it and nothing here sets it back, so
 * each instance is due only until its first markShown.
 */
package com.jalderex.jobs.feature.search.landing.data

class LandingPreferencesStore : LandingPreferences {
    var landingDue: Boolean = true

    override fun isLandingDue(): Boolean {
        return this.landingDue
    }

    override fun markShown() {
        this.landingDue = false
    }
}
