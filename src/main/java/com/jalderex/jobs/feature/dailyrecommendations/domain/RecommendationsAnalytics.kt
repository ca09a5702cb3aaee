/*
 * Builds GA4 analytics parameters for two recommendation events: a toggle, marked as a swipe or
 * not, and a job card event for a job at its list position.
 */
package com.jalderex.jobs.feature.dailyrecommendations.domain

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters
import com.jalderex.jobs.feature.jobs.data.Job

interface RecommendationsAnalytics {
    fun toggleEvent(isSwipe: Boolean): GA4AnalyticParameters

    fun jobCardEvent(job: Job, position: Int): GA4AnalyticParameters
}
