/*
 * Builds the GA4 tap event for the email preference switch on the registration LOOKING_FOR
 * component. The switch state is carried in the event's param value, and the custom parameter map
 * is null.
 */
package com.jalderex.jobs.feature.registration.lookingfor.presentation;

import com.jalderex.jobs.components.analytics.AnalyticsAction;
import com.jalderex.jobs.components.analytics.AnalyticsComponent;
import com.jalderex.jobs.components.analytics.AnalyticsEventType;
import com.jalderex.jobs.components.analytics.AnalyticsParamValue;
import com.jalderex.jobs.components.analytics.AnalyticsScreen;
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters;

public final class LookingForAnalyticsImpl implements LookingForAnalytics {
    @Override
    public GA4AnalyticParameters trackEmailPreference(boolean checked) {
        // For example, checked true gives AnalyticsParamValue.True and false gives False. The
        // second argument is Boolean.FALSE, as in the CV tap events.
        return new GA4AnalyticParameters(
                AnalyticsEventType.TAP,
                Boolean.FALSE,
                AnalyticsScreen.REGISTRATION,
                AnalyticsComponent.LOOKING_FOR,
                AnalyticsAction.EMAIL_PREFERENCE,
                checked ? AnalyticsParamValue.True.INSTANCE : AnalyticsParamValue.False.INSTANCE,
                null);
    }
}
