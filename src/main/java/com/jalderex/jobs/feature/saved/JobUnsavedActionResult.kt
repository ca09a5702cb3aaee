package com.jalderex.jobs.feature.saved

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Defaults to true, so reportJobUnsaved() in SavedJobsFragment reports a successful unsave.
 */
@Parcelize
data class JobUnsavedActionResult(val isSuccessfullyUnsaved: Boolean = true) : Parcelable
