/*
 * Holds one flag's display name and its current on/off value.
 */
package com.jalderex.jobs.feature.dev.featureFlags.presentation.model

data class FeatureFlagUI(val name: String, val value: Boolean)
