/*
 * Keeps the CV review state in step between the review API and the local CV status store. The
 * store built by createStore fetches the remote flag, maps it to REQUESTED or NOT_REQUESTED and
 * saves it, while reads emit the locally saved review. enableCvReview saves REQUESTED only after
 * the network call succeeds. Both paths save through persistStatus, which turns a save exception
 * into a fallback value that the caller picks.
 */
package com.jalderex.jobs.feature.cvreview.data

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.components.store.Result
import com.jalderex.jobs.components.store.StoreRequest
import com.jalderex.jobs.components.store.StoreResult
import com.jalderex.jobs.components.store.SyncStatus
import com.jalderex.jobs.components.store.createStore
import com.jalderex.jobs.feature.cvreview.data.remote.CvReviewApi
import com.jalderex.jobs.feature.profile.storage.CvReview
import com.jalderex.jobs.feature.profile.storage.CvStatusRepository
import com.jalderex.jobs.utils.coroutines.catchAndLogErrors
import com.jalderex.jobs.utils.coroutines.runLoggedOrDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import timber.log.Timber

class CvReviewRepositoryImpl(
    private val cvReviewApi: CvReviewApi,
    private val cvStatusDao: CvStatusRepository,
    storeScope: CoroutineScope
) : CvReviewRepository {

    private val store = createStore(
        fetchRemoteData = { cvReviewApi.getReview() },
        getLocalData = {
            val distinctStatusFlow = cvStatusDao.observeCvStatus().distinctUntilChanged()
            distinctStatusFlow.map { Result.Data(it?.cvReview ?: CvReview.EMPTY) }
                .catchAndLogErrors(
                    errorMessage = "Error getting cv review",
                    defaultValue = Result.Loading
                )
        },
        saveRemoteData = {
            persistStatus(
                cvReview = if (it.result) CvReview.REQUESTED else CvReview.NOT_REQUESTED,
                onSuccess = SyncStatus.Stopped,
                onError = SyncStatus.Running
            )
        },
        coroutineScope = storeScope
    )

    override suspend fun enableCvReview(): EnableCvReviewResult {
        val sendRequestResult = cvReviewApi.requestReview()
        if (sendRequestResult is NetworkResponse.Success) {
            val persistResult = persistStatus(
                cvReview = CvReview.REQUESTED,
                onSuccess = SaveResult.SaveSucceeded,
                onError = SaveResult.SaveFailed
            )
            // A failed local save is reported as HttpError even though the server already accepted
            // the request.
            return if (persistResult == SaveResult.SaveFailed) {
                Timber.e(IllegalStateException("CvReviewRepositoryImpl.enableCvReview(), save to DB error"))
                EnableCvReviewResult.Failure.HttpError
            } else {
                EnableCvReviewResult.Success
            }
        } else {
            // Any non-success other than NetworkError, such as an HTTP error response, maps to
            // HttpError.
            return if (sendRequestResult is NetworkResponse.Failure.NetworkError) {
                EnableCvReviewResult.Failure.NetworkError
            } else {
                EnableCvReviewResult.Failure.HttpError
            }
        }
    }

    override suspend fun fetchCvReview(request: StoreRequest<*>): Flow<StoreResult<CvReview>> =
        store.stream(request)

    /**
     * Generic so each caller picks its own result values: SaveResult for enableCvReview and
     * SyncStatus for the store.
     */
    private suspend fun <T> persistStatus(cvReview: CvReview, onSuccess: T, onError: T): T =
        runLoggedOrDefault("Error saving CV review", defaultValue = onError) {
            cvStatusDao.saveCvReview(cvReview)
            onSuccess
        }
}
