/*
 * Describes the profile screen's starting mode. It either fills in the profile alone or also
 * carries the data collected during registration. It is Parcelable so that it can travel as a
 * navigation argument.
 */
package com.jalderex.jobs.feature.application.profile

import android.os.Parcelable
import com.jalderex.jobs.feature.postregistration.PostRegistrationData
import kotlinx.parcelize.Parcelize

sealed class PostRegistrationProfileState : Parcelable {

    @Parcelize
    object FillUpProfile : PostRegistrationProfileState()

    @Parcelize
    data class FillUpProfileWithPostRegistration(
        val postRegistrationData: PostRegistrationData
    ) : PostRegistrationProfileState()
}
