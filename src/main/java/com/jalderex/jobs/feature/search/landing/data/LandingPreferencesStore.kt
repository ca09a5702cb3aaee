package com.jalderex.jobs.feature.search.landing.data

class LandingPreferencesStore : LandingPreferences {
    var shown: Boolean = true

    override fun isShown(): Boolean {
        return this.shown
    }

    override fun markShown() {
        this.shown = false
    }
}
