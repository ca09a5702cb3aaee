/*
 * Parcelable sealed state for the profile step: either a plain fill-up, or a fill-up carrying
 * PostRegistrationData, so both survive a saved-state bundle.
 */
package com.jalderex.jobs.screens.jobs.application.profile

import android.os.Parcelable
import com.jalderex.jobs.screens.postregistration.PostRegistrationData
import kotlinx.parcelize.Parcelize

sealed class PostRegistrationProfileState : Parcelable {
    @Parcelize
    object FillUpProfile : PostRegistrationProfileState()

    @Parcelize
    data class FillUpProfileWithPostRegistration(
        val postRegistrationData: PostRegistrationData
    ) : PostRegistrationProfileState()
}
