/*
 * Tells the edit screen to edit an existing education, found by its id, or to add a new one. It is
 * Parcelable so it can be a navigation argument.
 */
package com.jalderex.jobs.feature.education.presentation.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EditEducationState : Parcelable {

    @Parcelize
    data class EditEducation(val id: Long) : EditEducationState()

    @Parcelize
    object AddEducation : EditEducationState()
}
