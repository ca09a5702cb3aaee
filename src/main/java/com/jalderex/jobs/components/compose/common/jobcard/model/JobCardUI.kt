package com.jalderex.jobs.components.compose.common.jobcard.model

import androidx.annotation.DrawableRes
import com.jalderex.jobs.components.compose.common.jobstatus.model.JobStatus as UiJobStatus
import com.jalderex.jobs.feature.jobs.data.JobStatus

/**
 * Data class representing the UI model for a job card.
 *
 * This class encapsulates the data required to display a job card,
 * including the job ID, image URL, title, location, company,
 * and a list of states.
 *
 * @property [jobId] The unique identifier of the job.
 * @property [imageUrl] The URL of the job's image, if any.
 * @property [title] The title of the job.
 * @property [location] The location of the job.
 * @property [company] The company offering the job.
 * @property [statuses] A list of states associated with the job.
 */
data class JobCardUI(
    val jobId: Long,
    val jobState: JobStatus,
    val imageUrl: String?,
    val title: String,
    val location: String,
    val company: String,
    val salary: String,
    val jobType: String,
    val statuses: List<UiJobStatus>,
    val swipeRightUI: SwipeUI,
    val swipeLeftUI: SwipeUI,
) {
    data class SwipeUI(
        @DrawableRes val iconRes: Int,
        val text: String,
    )
}
