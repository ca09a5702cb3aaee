/*
 * Parcelable mode the edit screen opens in: edit an existing work experience by its id, or add
 * one.
 */
package com.jalderex.jobs.feature.workexperience.presentation.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EditWorkExperienceState : Parcelable {

    @Parcelize
    data class EditWorkExperience(
        val workExperienceId: Int
    ) : EditWorkExperienceState()

    @Parcelize
    object AddWorkExperience : EditWorkExperienceState()
}
