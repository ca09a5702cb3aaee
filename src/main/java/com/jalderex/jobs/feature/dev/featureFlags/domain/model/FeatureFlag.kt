/*
 * Each boolean flag's remote config key is its own name in lowercase, with the same underscores.
 */
package com.jalderex.jobs.feature.dev.featureFlags.domain.model

/**
 * Boolean feature flags; key is the remote config key.
 */
enum class FeatureFlag(val key: String) {
    /**
     * FeatureFlagDailyRecommendationsConfig reads this entry each time isEnabled is accessed.
     */
    DAILY_RECOMMENDATIONS("daily_recommendations"),
    DAILY_RECOMMENDATIONS_LANDING_PAGE("daily_recommendations_landing_page"),
    HIDE_HIDDEN_JOBS("hide_hidden_jobs"),
    NEW_REGISTRATION_JOURNEY("new_registration_journey"),
    SAVE_JOB_ONLY_SIGNED_IN_USER("save_job_only_signed_in_user"),
    SUGGESTED_ACTIONS("suggested_actions"),
}
