/*
 * Declares an empty marker interface with no members of any kind.
 */
package com.jalderex.jobs.components.analytics;

public interface AnalyticsMarker {}
