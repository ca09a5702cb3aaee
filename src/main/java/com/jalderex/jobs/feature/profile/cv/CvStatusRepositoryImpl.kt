/*
 * Turns the stored CV status into a stream of CvUploadState values. observeCv watches the stored
 * processing state and switches between three sources: a fixed Uploading value, the live status
 * from cvStatusUseCase while processing, and the stored CV data when the state is empty. When live
 * processing ends, the result is combined with the stored CV data and the upload reason, and the
 * stored state is reset to EMPTY.
 */
package com.jalderex.jobs.feature.profile.cv

import com.jalderex.jobs.feature.cv.status.CvStatusProvider
import com.jalderex.jobs.feature.cv.status.CvStatusResult
import com.jalderex.jobs.feature.profile.storage.CvProcessingState
import com.jalderex.jobs.feature.profile.storage.CvUploadReason
import com.jalderex.jobs.feature.profile.userprofile.CvResult
import com.jalderex.jobs.feature.profile.userprofile.CvState
import com.jalderex.jobs.feature.profile.userprofile.UserProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class CvStatusRepositoryImpl(
    private val cvRepository: UserProfileRepository,
    private val cvStatusUseCase: CvStatusProvider
) : CvStatusSource {

    /**
     * transformLatest cancels the inner flow for the previous status as soon as a new status
     * arrives, so only the latest status's stream emits. distinctUntilChanged then drops a state
     * equal to the one just emitted.
     */
    override fun observeCv(): Flow<CvUploadState> = cvRepository.observeCvStatus()
        .transformLatest { cvResult ->
            when (cvResult) {
                CvResult.Idle -> emit(CvUploadState.Error.OtherError)
                is CvResult.Success -> when (cvResult.result.cvStatus) {
                    CvProcessingState.UPLOADING -> emit(CvUploadState.Uploading)
                    // The reason is passed along so that the success message can be chosen once
                    // processing finishes.
                    CvProcessingState.PROCESSING -> emitAll(observeUploadStatus(cvResult.result.uploadCvReason))
                    CvProcessingState.EMPTY -> emitAll(observeCvData())
                    else -> {} // other states emit nothing
                }
            }
        }
        .distinctUntilChanged()

    /**
     * Emits one CvUploadState for each status from the provider until a new stored status cancels
     * this flow.
     */
    private fun observeUploadStatus(reason: CvUploadReason) = flow {
        cvStatusUseCase.observeStatus().collect { status ->
            when(status) {
                CvStatusResult.Failure.NetworkError -> emit(CvUploadState.Error.NetworkError)
                CvStatusResult.Failure.OtherError -> emit(CvUploadState.Error.OtherError)
                CvStatusResult.Success.DoesNotExist -> emit(CvUploadState.Empty)
                is CvStatusResult.Success.ReadyToSubmit, CvStatusResult.Success.ProcessingFailed -> {
                    emit(mapResultToState(status, reason))
                    // processing has finished, so the stored status goes back to EMPTY
                    cvRepository.saveCv(CvStatusData(CvProcessingState.EMPTY))
                }
                CvStatusResult.Success.ProcessingInProgress -> emit(CvUploadState.Processing)
            }
        }
    }

    private fun observeCvData(): Flow<CvUploadState> = cvRepository.observeCv()
        .map {
            when(it) {
                CvState.Idle -> CvUploadState.Error.OtherError
                is CvState.Success -> {
                    val cvData = it.result
                    // A Success with a null result or a null cvName counts as no CV and gives
                    // Empty.
                    if (cvData?.cvName != null) {
                        CvUploadState.Success(cvData)
                    } else {
                        CvUploadState.Empty
                    }
                }
            }
        }


    /**
     * Reads only the first value of the stored CV stream. If that value is Empty or an error, the
     * cast yields null and the result is OtherError. Otherwise the message comes from the status
     * and the reason. ReadyToSubmit with UPLOADING gives CvUploaded, and with REPLACING gives
     * CvReplaced. ProcessingFailed gives ProcessingFailed whatever the reason.
     */
    private suspend fun mapResultToState(result: CvStatusResult, reason: CvUploadReason): CvUploadState {
        val data = observeCvData().first() as? CvUploadState.Success
        return if (data != null) {
            val message = when(result) {
                is CvStatusResult.Success.ReadyToSubmit -> when(reason) {
                    CvUploadReason.EMPTY -> CvProfileState.Empty
                    CvUploadReason.UPLOADING -> CvProfileState.CvUploaded
                    CvUploadReason.REPLACING -> CvProfileState.CvReplaced
                }
                else -> CvProfileState.ProcessingFailed }
            data.copy(message = message)
        } else {
                CvUploadState.Error.OtherError
            }
        }
    }
