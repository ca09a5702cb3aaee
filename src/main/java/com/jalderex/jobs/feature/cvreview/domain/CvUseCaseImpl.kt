package com.jalderex.jobs.feature.cvreview.domain

import com.jalderex.jobs.components.thirdparty.RemoteConfig

/**
 * Whether the CV review card is offered, from remote config (default in remote_config_defaults).
 */
class CvUseCaseImpl(
    private val appConfig: RemoteConfig
) : CvReviewFlag {

    override fun isReviewEnabled(): Boolean =
        appConfig.getBoolean("cv_review_android_feature_enabled")
}
