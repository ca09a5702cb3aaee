/*
 * Validates a CV file by extension, encodes its stream, posts it, and records progress as the
 * profile's CV status. uploadCv rejects disallowed names before reading anything, maps encoder
 * outcomes to failures, and hands encoded content to uploadCvFile. That step marks the CV
 * UPLOADING, then PROCESSING on success, or EMPTY after any failure or cancellation.
 */
package com.jalderex.jobs.feature.cv.upload

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.profile.cv.CvStatusData
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityRepository
import com.jalderex.jobs.feature.profile.profilevisibility.data.isVisible
import com.jalderex.jobs.feature.profile.storage.CvProcessingState
import com.jalderex.jobs.feature.profile.storage.CvUploadReason
import com.jalderex.jobs.feature.profile.userprofile.UserProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.InputStream
import java.util.concurrent.CancellationException

class CvUploadService(
    private val uploadCvApi: CvUploadApi,
    private val cvRepository: UserProfileRepository,
    private val uploadScope: CoroutineScope,
    private val saveProfileVisibilityUseCase: ProfileVisibilityRepository,
    private val cvContentEncoder: CvUploader
): CvFileUploadService {

    override suspend fun uploadCv(fileName: String, inputStream: InputStream, cvUploadReason: CvUploadReason): UploadError {
        if (!CvFileTypes.isAllowedFile(fileName)) {
            return UploadError.Failure.WrongFileType(supportedTypes = CvFileTypes.allowedExtensions.asList())
        }

        // Encoding finishes before any status is saved, so a stream that is too large or empty
        // leaves the stored CV status unchanged.
        return when (val result = cvContentEncoder.encode(inputStream)) {
            is CvEncodedContent.Encoded -> uploadCvFile(fileName, result.encodedContent, cvUploadReason)
            is CvEncodedContent.TooLarge -> UploadError.Failure.FileTooBig(result.size)
            CvEncodedContent.Empty -> UploadError.Failure.UnreadableFile
        }
    }

    // Runs even when the calling coroutine has been cancelled
    private suspend fun resetCvStatus() {
        // Without this, saveCv would also be cancelled, and a cancelled upload could leave the
        // status at UPLOADING.
        withContext(NonCancellable) {
            cvRepository.saveCv(CvStatusData(cvStatus = CvProcessingState.EMPTY))
        }
    }

    private suspend fun uploadCvFile(
        filename: String,
        encodedCv: String,
        source: CvUploadReason
    ): UploadError {
        // The block runs with the context elements of uploadScope, such as its dispatcher and Job,
        // instead of the caller's.
        return withContext(uploadScope.coroutineContext) {
            try {
                // This is saved before the request, so observers see UPLOADING while the post is
                // in flight.
                cvRepository.saveCv(CvStatusData(cvStatus = CvProcessingState.UPLOADING))

                val payload = UploadCVRequest(
                    filename = filename,
                    content = encodedCv,
                    isVisibleForSearch = CvUploadDefaults.defaultVisibility.isVisible(),
                )

                when (val response = uploadCvApi.postCv(payload)) {
                    is NetworkResponse.Success -> {
                        // The upload reason is stored only with the PROCESSING state; resets save
                        // EMPTY without it.
                        cvRepository.saveCv(CvStatusData(cvStatus = CvProcessingState.PROCESSING, uploadCvReason = source))
                        saveProfileVisibilityUseCase.saveVisibility(CvUploadDefaults.defaultVisibility, true)
                        UploadError.UnknownError
                    }
                    is NetworkResponse.Failure -> {
                        // The reset runs once for every failure kind, before the failure is mapped
                        // to an UploadError.
                        resetCvStatus()
                        when (response) {
                            is NetworkResponse.Failure.HttpError -> {
                                UploadError.Failure.UnreadableFile
                            }

                            is NetworkResponse.Failure.NetworkError -> {
                                UploadError.Failure.EmptyFile
                            }

                            is NetworkResponse.Failure.OtherError -> {
                                UploadError.Failure.UnreadableFile
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                // This catch sits ahead of the Throwable one so that cancellation is not turned
                // into an UnreadableFile result; it is rethrown after the reset.
                resetCvStatus()
                throw e
            } catch (throwable: Throwable) {
                // Any other exception from saveCv, saveVisibility or postCv is logged and then
                // reported as UnreadableFile after the status reset.
                Timber.d(throwable, "Error during CV uploading")
                resetCvStatus()
                UploadError.Failure.UnreadableFile
            }
        }
    }
}
