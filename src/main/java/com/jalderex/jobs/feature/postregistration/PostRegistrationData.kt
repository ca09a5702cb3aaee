/*
 * Carries a Token, optional first- and last-name suggestions and the sign-up method between
 * Android components as a Parcelable. writeToParcel and createFromParcel must keep the same order:
 * the token's fields, the two names, then the method's enum name.
 */
package com.jalderex.jobs.feature.postregistration

import android.os.Parcel
import android.os.Parcelable
import com.jalderex.jobs.feature.auth.AuthMethod

data class PostRegistrationData(
    val token: Token, val firstNameSuggestion: String?, val lastNameSuggestion: String?, val signUpMethod: AuthMethod
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel, flags: Int
    ) {
        token.writeToParcel(dest, flags)
        dest.writeString(firstNameSuggestion)
        dest.writeString(lastNameSuggestion)
        dest.writeString(signUpMethod.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostRegistrationData> {
        override fun createFromParcel(parcel: Parcel): PostRegistrationData {
            // valueOf throws if the stored name matches no AuthMethod constant, and the !! throws
            // if it was null.
            return PostRegistrationData(Token.createFromParcel(parcel), parcel.readString(), parcel.readString(), AuthMethod.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<PostRegistrationData?> {
            return arrayOfNulls(size)
        }
    }
}
