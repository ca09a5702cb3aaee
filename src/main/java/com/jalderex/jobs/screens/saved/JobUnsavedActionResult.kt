package com.jalderex.jobs.screens.saved

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/*
 * Navigation result that SavedJobsFragment sends back to the previous destination
 * to report whether a job was unsaved.
 */
@Parcelize
data class JobUnsavedActionResult(
    val isSuccessfullyUnsaved: Boolean = true
) : Parcelable
