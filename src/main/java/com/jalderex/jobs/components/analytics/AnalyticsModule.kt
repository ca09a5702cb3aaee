/*
 * Registers one shared AnalyticsEventBuilder in Koin as the app's AnalyticsTracker.
 */
package com.jalderex.jobs.components.analytics

import org.koin.dsl.module

val analyticsModule = module {
    single<AnalyticsTracker> { AnalyticsEventBuilder() }
}
