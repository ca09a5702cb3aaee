/*
 * Outcome of a local save, returned through persistStatus to enableCvReview.
 */
package com.jalderex.jobs.feature.cvreview.data

sealed class SaveResult {
    object SaveSucceeded : SaveResult()
    object SaveFailed : SaveResult()
}
