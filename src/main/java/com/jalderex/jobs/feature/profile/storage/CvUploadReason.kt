package com.jalderex.jobs.feature.profile.storage

/** Why a CV upload runs: a first upload or a replacement. EMPTY when none runs. */
enum class CvUploadReason {
    EMPTY,
    UPLOADING,
    REPLACING,
}
