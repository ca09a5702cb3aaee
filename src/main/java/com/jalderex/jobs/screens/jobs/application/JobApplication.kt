/*
 * Holds one job application's state as an immutable parcelable value.
 */
package com.jalderex.jobs.screens.jobs.application

import android.os.Parcelable
import com.jalderex.jobs.screens.jobs.data.CoverLetterPreference
import com.jalderex.jobs.screens.jobs.data.JobReedStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobApplication(
    val jobId: Long,
    val coverLetterPreference: CoverLetterPreference,
    val screeningQuestions: ApplicationScreeningQuestions,
    val jobReedStatus: JobReedStatus,
    val alreadySubmitted: Boolean,
    val isNew: Boolean
): Parcelable
