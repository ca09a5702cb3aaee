/*
 * Bundles a job application, the user's entry source and a registration flag into one Parcelable
 * argument. writeToParcel and CREATOR must use the same field order: application, then source,
 * then the flag.
 */
package com.jalderex.jobs.feature.application.submit

import android.os.Parcel
import android.os.Parcelable
import com.jalderex.jobs.feature.application.JobApplication
import com.jalderex.jobs.feature.application.UserCameToJobFrom

data class SubmitApplicationParameter(
    val application: JobApplication,
    val source: UserCameToJobFrom,
    val submitViaRegistration: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the application's fields inline with no class name, so reading must call
        // JobApplication.CREATOR directly.
        application.writeToParcel(parcel, flags)
        parcel.writeParcelable(source, flags)
        // The flag is stored as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (submitViaRegistration) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubmitApplicationParameter> {
            override fun createFromParcel(parcel: Parcel): SubmitApplicationParameter {
                return SubmitApplicationParameter(
                    JobApplication.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(SubmitApplicationParameter::class.java.classLoader)!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SubmitApplicationParameter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
