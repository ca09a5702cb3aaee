/*
 * Exposes three remote-config flags that switch the skills feature, skill suggestions and related
 * skills on or off.
 */
package com.jalderex.jobs.feature.profile.skills

import com.jalderex.jobs.components.thirdparty.RemoteConfig

data class SkillsFeaturesConfigurationImpl(
    val appConfig: RemoteConfig,
) : SkillsStatus {

    override fun isSkillsFeatureEnabled() =
        skillsFeatureEnabled
    override fun isSuggestionsFeatureEnabled() =
        skillsSuggestionsFeatureEnabled
    override fun isRelatedSkillsFeatureEnabled() =
        relatedSkillsFeatureEnabled

    companion object

    /**
     * These are read once, when the instance is built, so later remote config changes reach only a
     * new instance. The getters above return these stored values.
     */
    val skillsFeatureEnabled = appConfig.getBoolean("skills_android_skills_feature_enabled")

    val relatedSkillsFeatureEnabled = appConfig.getBoolean("skills_android_related_skills_feature_enabled")

    val skillsSuggestionsFeatureEnabled = appConfig.getBoolean("skills_android_skills_suggestions_feature_enabled")
}
