package com.jalderex.jobs.feature.feedback.review

import com.google.android.play.core.review.ReviewInfo

/**
 * Carries the ReviewInfo from load() to launchReviewFlow(), which casts back to this type.
 */
class GooglePlayPrefetchedData(val reviewInfo: ReviewInfo) : ReviewAnswer
