package com.jalderex.jobs.feature.search.landing.data

interface LandingPreferences {
    fun isShown(): Boolean
    fun markShown()
}
