package com.jalderex.jobs.feature.feedback.review

interface ReviewState {
    val rating: Int

    val isEnabled: Boolean
}
