package com.jalderex.jobs.feature.cvreview.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Stored in fragment arguments by newInstance, so every case must stay Parcelable.
 */
sealed interface CvReviewInputState : Parcelable {
    /** Vertical padding of the CV review card, in dp. */
    val code: Int

    @Parcelize
    object Applications : CvReviewInputState {
        override val code: Int = 5
    }

    @Parcelize
    object Profile : CvReviewInputState {
        override val code: Int = 6
    }
}
