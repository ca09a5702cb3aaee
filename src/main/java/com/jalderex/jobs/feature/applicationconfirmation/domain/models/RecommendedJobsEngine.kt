/*
 * Maps a numeric variant to one of two confirmation-screen engines, each carrying a title string
 * resource plus fixed analytics and type names. The engines are Parcelable singletons, so the
 * chosen one can be put in a Bundle and restored as the same object.
 */
package com.jalderex.jobs.feature.applicationconfirmation.domain.models

import android.os.Parcelable
import androidx.annotation.StringRes
import com.jalderex.jobs.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

sealed interface RecommendedJobsEngine {
    companion object {
        /**
         * Variant 1 gives SimilarJobs and 2 gives RecommendedJobs. Any other value, including 0,
         * throws rather than falling back to a default, so callers must pass one of these two.
         */
        fun fromVariant(variant: Long): RecommendedJobsEngine =
            when (variant) {
                1L -> ConfirmationScreenEngine.SimilarJobs
                2L -> ConfirmationScreenEngine.RecommendedJobs
                else -> throw UnsupportedOperationException(
                    "Can't create RecommendedJobsEngine from the variant: $variant",
                )
            }
    }

    sealed interface ConfirmationScreenEngine : RecommendedJobsEngine, Parcelable {
        val analyticsName: String

        @get:StringRes
        val titleRes: Int

        val typeName: String

        @Parcelize
        object RecommendedJobs : ConfirmationScreenEngine {
            /**
             * Unparcelling a Parcelize object returns the same instance, so these constants need
             * no parcel data.
             */
            @IgnoredOnParcel
            override val analyticsName = "recommended_job"

            @IgnoredOnParcel
            override val titleRes = R.string.recommendedForYou

            @IgnoredOnParcel
            override val typeName = "recommendations"
        }

        @Parcelize
        object SimilarJobs : ConfirmationScreenEngine {
            @IgnoredOnParcel
            override val analyticsName = "similar_job"

            @IgnoredOnParcel
            override val titleRes = R.string.similarJobs

            @IgnoredOnParcel
            override val typeName = "similarJobs"
        }
    }
}
