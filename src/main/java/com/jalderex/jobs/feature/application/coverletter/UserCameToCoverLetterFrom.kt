/*
 * Parcelable navigation argument recording where the editor was opened from. Only
 * SubmitApplication carries data: the parameter needed to navigate forward to submit application.
 */
package com.jalderex.jobs.feature.application.coverletter

import android.os.Parcelable
import com.jalderex.jobs.feature.application.submit.SubmitApplicationParameter
import kotlinx.parcelize.Parcelize

sealed interface UserCameToCoverLetterFrom : Parcelable {
    @Parcelize
    data class SubmitApplication(val submitApplicationParameter: SubmitApplicationParameter) : Parcelable,
        UserCameToCoverLetterFrom

    @Parcelize
    data object RegistrationJourney : Parcelable, UserCameToCoverLetterFrom
}
