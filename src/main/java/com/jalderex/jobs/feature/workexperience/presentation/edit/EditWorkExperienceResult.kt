/*
 * Parcelable outcome the edit screen reports: nothing happened, the work experience was saved, or
 * it was removed.
 */
package com.jalderex.jobs.feature.workexperience.presentation.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EditWorkExperienceResult : Parcelable {

    @Parcelize
    object Empty : EditWorkExperienceResult()
    @Parcelize
    object WorkExperienceWasSaved : EditWorkExperienceResult()
    @Parcelize
    object WorkExperienceWasRemoved : EditWorkExperienceResult()
}
