/*
 * Exposes the status of the user's uploaded CV as a shared flow of results built by polling the
 * status service. The poll loop fetches once, maps each response to a result and emits it. For
 * failures or in-progress processing it waits the configured delay and fetches again, and any
 * other result ends the loop. Final outcomes also update the stored upload record through the
 * profile repository, and all collectors share one poll loop.
 */
package com.jalderex.jobs.feature.cv.status

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.profile.userprofile.UserProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

class CvStatusRepositoryImpl(
    private val api: CvStatusService,
    private val cvStatusConfig: StatusTimestampProvider,
    private val userCVRepository: UserProfileRepository,

    processingScope: CoroutineScope,
) : CvStatusProvider {

    /**
     * Repeated equal results, such as several in-progress polls, reach collectors only once.
     * WhileSubscribed(0, 0) stops the loop as soon as the last collector leaves and drops the
     * replayed value, so the next collector starts a fresh poll.
     */
    private val statusFlow = pollStatus()
        .distinctUntilChanged()
        .shareIn(processingScope, SharingStarted.WhileSubscribed(0, 0), 1)

    override fun observeStatus(): Flow<CvStatusResult> = statusFlow

    private suspend fun mapStatus(status: CvStatus): CvStatusResult {
        // A missing file status maps to OtherError, which is a Failure, so the loop keeps polling.
        val cvFileStatus = status.cvFileStatus ?: return CvStatusResult.Failure.OtherError

        return when (cvFileStatus) {
            CvProcessingStatus.COMPLETED, CvProcessingStatus.FAILED -> {
                // Both final states record the file name and upload time before the result is
                // returned.
                userCVRepository.saveCvUpload(
                    status.filename,
                    status.uploadedOn,
                )
                when (cvFileStatus) {
                    CvProcessingStatus.COMPLETED -> CvStatusResult.Success.ReadyToSubmit
                    else -> CvStatusResult.Success.ProcessingFailed
                }
            }
            CvProcessingStatus.IN_PROGRESS -> CvStatusResult.Success.ProcessingInProgress
        }
    }

    // Polls the status again after a delay while processing is in progress or the request failed
    private fun pollStatus() = flow {
        var status = api.fetchCvStatus()
        do {
            val emittingResult: CvStatusResult = when (status) {
                is NetworkResponse.Success -> mapStatus(status.body.result)
                is NetworkResponse.Failure.NetworkError -> CvStatusResult.Failure.NetworkError
                is NetworkResponse.Failure.HttpError -> {
                    when (status.httpCode) {
                        HTTP_CODE_NOT_FOUND -> {
                            // A 404 means no CV exists, so the stored upload record is cleared.
                            userCVRepository.saveCvUpload(null, null)
                            CvStatusResult.Success.DoesNotExist
                        }
                        else -> CvStatusResult.Failure.OtherError
                    }
                }
                is NetworkResponse.Failure -> CvStatusResult.Failure.OtherError
            }
            emit(emittingResult)
            when (emittingResult) {
                is CvStatusResult.Failure,
                is CvStatusResult.Success.ProcessingInProgress -> {
                    delay(cvStatusConfig.getPollDelayMillis())
                    status = api.fetchCvStatus()
                }
                else -> break
            }
        } while (true)
    }
}

private const val HTTP_CODE_NOT_FOUND = 404
