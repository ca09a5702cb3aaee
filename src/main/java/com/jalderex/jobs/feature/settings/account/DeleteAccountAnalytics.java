/*
 * Builds the analytics parameters for deleting an account, tagged with the delete-account event
 * type, the settings screen, the account settings component and the delete-account action.
 */
package com.jalderex.jobs.feature.settings.account;

import com.jalderex.jobs.components.analytics.AnalyticsAction;
import com.jalderex.jobs.components.analytics.AnalyticsEventType;
import com.jalderex.jobs.components.analytics.GA4AnalyticParameters;
import com.jalderex.jobs.components.analytics.AnalyticsScreen;
import com.jalderex.jobs.components.analytics.AnalyticsComponent;

public final class DeleteAccountAnalytics {
    /**
     * Shared instance. The constructor stays public, but instances hold no state, so each one
     * builds parameters with the same values.
     */
    public static final DeleteAccountAnalytics INSTANCE = new DeleteAccountAnalytics();

    public DeleteAccountAnalytics() {
    }

    public final GA4AnalyticParameters deleteAccountEvent() {
        // The last two parameters (action value, custom parameters) are null
        return new GA4AnalyticParameters(AnalyticsEventType.DELETE_ACCOUNT, true, AnalyticsScreen.SETTINGS, AnalyticsComponent.ACCOUNT_SETTINGS, AnalyticsAction.DELETE_ACCOUNT, null, null);
    }
}
