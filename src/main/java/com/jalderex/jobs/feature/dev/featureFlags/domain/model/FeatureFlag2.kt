package com.jalderex.jobs.feature.dev.featureFlags.domain.model

/**
 * String feature flags; key is the remote config key whose string value is read.
 */
enum class FeatureFlag2(val key: String) {
    SEARCH_API_EXPERIMENTS("search_api_experiments"),
}
