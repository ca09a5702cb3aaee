/*
 * Checks the feedback text, then builds a FeedbackRequest and posts it through FeedbackApi. The
 * request carries the device manufacturer and model, the text, the fixed WILLINGLY reason and the
 * latest search criteria as pretty-printed JSON. Validation errors return at once, and any
 * exception from the call other than cancellation becomes ResultFailure.
 */
package com.jalderex.jobs.feature.feedback.send

import com.jalderex.jobs.feature.feedback.send.api.FeedbackApi
import com.jalderex.jobs.feature.feedback.send.api.FeedbackReason
import com.jalderex.jobs.feature.feedback.send.api.FeedbackRequest
import com.jalderex.jobs.feature.search.SearchRepository
import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import com.jalderex.jobs.feature.jobs.data.jobspage.JobsPageRequest
import com.jalderex.jobs.feature.jobs.data.jobspage.toJobSearchRequest
import com.jalderex.jobs.utils.device.DeviceInfo
import com.squareup.moshi.Moshi
import timber.log.Timber
import java.util.concurrent.CancellationException

class SendFeedbackUseCaseImpl(
    private val api: FeedbackApi,
    private val deviceInfo: DeviceInfo,
    private val jobSearchUseCase: SearchRepository,
    private val moshi: Moshi,
) : FeedbackSender {

    /**
     * A getter over a constant. validateFeedback uses it as the inclusive limit, and
     * SendFeedbackViewModel reads it through FeedbackSender.
     */
    override val maxLength: Int get() = 1000
    override suspend fun send(rawText: String): SendFeedbackResult {
        val validationError = validateFeedback(rawText)
        if (validationError != null) {
            return validationError
        }

        // Attach the current search criteria if findLatestSearch returns any. Otherwise an empty
        // JobSearchRequest is serialized.
        val jobSearchRequest =
            jobSearchUseCase.findLatestSearch()?.let {
                // The unnamed null arguments rely on their positions, so reordering
                // JobsPageRequest's parameters would shift them. Only the location's title string
                // is carried over.
                JobsPageRequest(
                    jobTitle = it.jobTitle,
                    jobLocation = it.jobLocation.locationTitle,
                    null,
                    null,
                    sortByOption = it.sortBy,
                    filters = it.filters,
                    newJobsFromDate = it.newJobsFromDate,
                    null,
                    null
                ).toJobSearchRequest()
            } ?: JobSearchRequest()
        // indent makes the JSON multi-line with four-space steps. The criteria are sent as this
        // string, not as a nested object.
        val jobSearchRequestString = moshi
            .adapter(JobSearchRequest::class.java)
            .indent("    ")
            .toJson(jobSearchRequest)

        val feedbackRequest =
            FeedbackRequest(
                deviceName = deviceInfo.deviceManufacturer,
                deviceModel = deviceInfo.deviceModel,
                userFeedback = rawText,
                userFeedbackType = FeedbackReason.WILLINGLY,
                searchCriteria = jobSearchRequestString
            )

        return try {
            // The call's return value is ignored, so reaching the next line without an exception
            // is what counts as success.
            api.sendAnonymousFeedback(feedbackRequest)
            SendFeedbackResult.ResultSuccess
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "feedback api failed: $rawText")
            return SendFeedbackResult.ResultFailure
        }
    }

    /**
     * Whitespace-only text counts as Empty. With the limit of 1000, a 1000-character text passes
     * and a 1001-character one is too long. This runs before findLatestSearch, so invalid input makes
     * no calls.
     */
    fun validateFeedback(rawText: String): SendFeedbackResult.ValidationError? = when {
        rawText.isBlank() -> SendFeedbackResult.ValidationError.Empty
        rawText.length > maxLength -> SendFeedbackResult.ValidationError.FeedbackIsTooLong(maxLength)
        else -> null
    }
}
