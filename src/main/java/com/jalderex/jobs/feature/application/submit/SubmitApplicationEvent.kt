/*
 * Lists the one-off outcomes the submit-application flow emits: navigation, cover letter and CV
 * results, and error kinds. Some variants carry the data a consumer needs in order to react.
 */
package com.jalderex.jobs.feature.application.submit

import com.jalderex.jobs.feature.application.UserCameToJobFrom

sealed interface SubmitApplicationEvent {
    /**
     * Carries the job id, where the user came from, and an external job link for the confirmation
     * screen.
     */
    data class GoToApplicationConfirmation(
        val jobId: Long,
        val userCameFrom: UserCameToJobFrom,
        val externalJobLink: String
    ) : SubmitApplicationEvent
    data object CoverLetterAdded : SubmitApplicationEvent
    data object CoverLetterSaved : SubmitApplicationEvent
    data object SubmitApplicationProcessingFailed : SubmitApplicationEvent
    data object OtherError : SubmitApplicationEvent
    /**
     * Holds the accepted file types so that a message can list them.
     */
    data class WrongCvFileType(val supportedTypes: List<String>) : SubmitApplicationEvent
    /**
     * The limit is a Float, so fractional megabyte limits such as 2.5 fit.
     */
    data class CvFileTooBig(val megabytesLimit: Float) : SubmitApplicationEvent
    data object CvProcessingErrorMessage : SubmitApplicationEvent
    data class CvReadyToPreview(val path: String, val fileName: String) : SubmitApplicationEvent
    data object CvSuccessfulUploaded : SubmitApplicationEvent
    data object CVSuccessfullyReplaced : SubmitApplicationEvent
    data object CvUploadingNetworkError : SubmitApplicationEvent
    data object AlreadyAppliedError : SubmitApplicationEvent
    data object NetworkError : SubmitApplicationEvent
    data object ShowCVOptionsPopup : SubmitApplicationEvent
    data object OpenCVDocumentPicker : SubmitApplicationEvent
    data object GoBack : SubmitApplicationEvent
}
