package com.jalderex.jobs.components.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * [FirebaseAnalyticsTracker] is an implementation of the [AnalyticsConsent] interface backed by
 * Firebase Analytics.
 *
 * @property firebaseAnalytic The Firebase Analytics instance.
 */
class FirebaseAnalyticsTracker constructor(
    private val firebaseAnalytic: FirebaseAnalytics,
) : AnalyticsConsent
