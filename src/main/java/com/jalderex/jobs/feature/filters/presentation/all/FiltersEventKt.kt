package com.jalderex.jobs.feature.filters.presentation.all

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters

/**
 * The filters event with the defaults AnalyticsTracker.DefaultImpls gives: the general filter
 * component and no value.
 */
internal fun AnalyticsTracker.filtersEvent(
    eventType: AnalyticsEventType,
    action: AnalyticsAction,
    component: AnalyticsComponent = AnalyticsComponent.SEARCH_FILTER,
    params: AnalyticsParamValue? = null,
): GA4AnalyticParameters = filtersEvent(eventType, action, component, params)
