/*
 * Bundles the tokens, optional name suggestions and sign-up method into a hand-written Parcelable.
 */
package com.jalderex.jobs.screens.postregistration

import android.os.Parcel
import android.os.Parcelable
import com.jalderex.jobs.core.auth.SignUpMethod

data class PostRegistrationData(
    val accessToken: String,
    val refreshToken: String,
    val firstNameSuggestion: String?,
    val lastNameSuggestion: String?,
    val signUpMethod: SignUpMethod,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Write order must match the read order in createFromParcel exactly, since a parcel stores
        // no field names.
        dest.writeString(accessToken)
        dest.writeString(refreshToken)
        dest.writeString(firstNameSuggestion)
        dest.writeString(lastNameSuggestion)
        // The enum is stored by constant name, so valueOf throws if the written name no longer
        // matches a constant.
        dest.writeString(signUpMethod.name)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PostRegistrationData> {
        override fun createFromParcel(parcel: Parcel): PostRegistrationData =
            PostRegistrationData(
                accessToken = parcel.readString()!!,
                refreshToken = parcel.readString()!!,
                firstNameSuggestion = parcel.readString(),
                lastNameSuggestion = parcel.readString(),
                signUpMethod = SignUpMethod.valueOf(parcel.readString()!!),
            )

        override fun newArray(size: Int): Array<PostRegistrationData?> = arrayOfNulls(size)
    }
}
