/*
 * Builds GA4 analytics parameters for sign-in and registration. Both events are flagged as key
 * events on the login/sign-up screen. They differ only in event name and screen component, and
 * they share one custom parameter map that records the sign-in method.
 */
package com.jalderex.jobs.feature.auth

import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters

object AuthAnalytics {
    fun loginEvent(authMethod: AuthMethod): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.LOGIN,
            isKey = true,
            screenCategory = AnalyticsScreen.LOGIN_SIGN_UP,
            screenComponent = AnalyticsComponent.SIGN_IN,
            customParameters = customParameters(authMethod)
        )

    fun signUpEvent(authMethod: AuthMethod): GA4AnalyticParameters =
        GA4AnalyticParameters(
            eventName = AnalyticsEventType.SIGN_UP,
            isKey = true,
            screenCategory = AnalyticsScreen.LOGIN_SIGN_UP,
            screenComponent = AnalyticsComponent.REGISTER,
            customParameters = customParameters(authMethod)
        )

    /**
     * Maps each AuthMethod to a fixed label stored under the key "method". For example, GOOGLE
     * gives {method=google}, and MAIL gives email_password rather than its enum name.
     */
    fun customParameters(authMethod: AuthMethod): Map<String, String> {
        val method = when (authMethod) {
            AuthMethod.MAIL -> "email_password"
            AuthMethod.GOOGLE -> "google"
            AuthMethod.FACEBOOK -> "facebook"
            AuthMethod.APPLE -> "apple"
            AuthMethod.UNKNOWN -> "unknown"
        }

        return mapOf("method" to method)
    }
}
