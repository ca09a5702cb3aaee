package com.jalderex.jobs.feature.applicationconfirmation.data.repositories

import com.jalderex.jobs.feature.jobs.data.Job

/**
 * Every branch of fetchRecommendedJobs ends in exactly one of these leaves.
 */
sealed class RecommendationsResult {
    /**
     * NetworkError is a network failure; ApiError is any other failure (an HTTP or other error,
     * or a failed save or database read).
     */
    sealed class RecommendationsError : RecommendationsResult() {
        object NetworkError : RecommendationsError()
        object ApiError : RecommendationsError()
    }

    /**
     * When the response is successful, the response is either empty or contains a list of jobs.
     */
    sealed class RecommendationsSuccess : RecommendationsResult() {
        data class Loaded(val recommendedJobs: List<Job>) : RecommendationsSuccess() {
            /**
             * The printed name stays "Data" rather than "Loaded", so logs keep that label.
             */
            override fun toString(): String = "Data(recommendedJobs=$recommendedJobs)"
        }

        /**
         * Empty covers both a missing and an empty job list, and nothing is saved in that case.
         */
        object Empty : RecommendationsSuccess()
    }
}
