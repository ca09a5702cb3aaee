/*
 * Declares two String getters, one for an AppsFlyer ID and one for a dev key.
 */
package com.jalderex.jobs.components.analytics.events.appsflyer;

public interface AppsFlyerIds {
    String getAppsFlyerId();

    String getAppsFlyerDevKey();
}
