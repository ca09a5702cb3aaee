/*
 * Holds a token set (id, access and refresh tokens, type, expiry and optional scope) and writes it
 * to and reads it from a Parcel in one fixed order. The four required strings are read back with
 * !!, so a null in any of them fails, and the expiry travels as a serialized Date.
 */
package com.jalderex.jobs.feature.postregistration

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Token(
    val idToken: String, val accessToken: String, val refreshToken: String, val type: String, val expiresAt: Date, val scope: String?
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel, flags: Int
    ) {
        dest.writeString(idToken)
        dest.writeString(accessToken)
        dest.writeString(refreshToken)
        dest.writeString(type)
        dest.writeSerializable(expiresAt)
        dest.writeString(scope)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Token> {
        override fun createFromParcel(parcel: Parcel): Token {
            // readSerializable returns what writeSerializable stored, and the cast throws if that
            // is not a Date.
            return Token(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readSerializable() as Date, parcel.readString())
        }

        override fun newArray(size: Int): Array<Token?> {
            return arrayOfNulls(size)
        }
    }
}
