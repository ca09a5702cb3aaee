/*
 * Lists the outcomes of the edit-education screen: nothing, a saved entry or a removed entry. Each
 * outcome is Parcelable so it can travel in a Bundle.
 */
package com.jalderex.jobs.feature.education.presentation.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EditEducationResult : Parcelable {

    @Parcelize
    object Empty : EditEducationResult()

    @Parcelize
    object EducationWasSaved : EditEducationResult()

    @Parcelize
    object EducationWasRemoved : EditEducationResult()
}
