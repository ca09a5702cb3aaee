package com.jalderex.jobs.feature.profile.storage

/** Whether a CV review was asked for. EMPTY is the stored default (no answer yet). */
enum class CvReview {
    EMPTY,
    REQUESTED,
    NOT_REQUESTED,
}
