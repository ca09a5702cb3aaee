/*
 * Turns a job count into the GA4 run-search event parameters.
 */
package com.jalderex.jobs.feature.search.analytics

import com.jalderex.jobs.components.analytics.GA4AnalyticParameters

interface SearchAnalyticsEvents {
    fun createRunSearchEvent(number: Int): GA4AnalyticParameters
}
