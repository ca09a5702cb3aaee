/*
 * Reasons for leaving the job details screen, made Parcelable so they can travel in a Bundle or
 * Intent. NavigateToSimilarJob writes its job id by hand. The two objects carry no data and write
 * a single marker int, which their creators read back before returning the same singleton.
 */
package com.jalderex.jobs.feature.jobdetails

import android.os.Parcel
import android.os.Parcelable

sealed class LeaveJobDetailsReason : Parcelable {
    class NavigateToSimilarJob(val jobId: Long) : LeaveJobDetailsReason(), Parcelable {

        /**
         * Only the id is written, so createFromParcel must read exactly one long.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(jobId)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Equality is by jobId, so NavigateToSimilarJob(5) equals another NavigateToSimilarJob(5).
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToSimilarJob) return false

            return jobId == other.jobId
        }

        override fun hashCode(): Int {
            return jobId.hashCode()
        }

        override fun toString(): String {
            return "NavigateToSimilarJob(jobId=$jobId)"
        }

        /**
         * The companion is named CREATOR so that it appears as the static CREATOR field that
         * Parcelable unmarshalling looks up.
         */
        companion object CREATOR : Parcelable.Creator<NavigateToSimilarJob> {
            override fun createFromParcel(parcel: Parcel): NavigateToSimilarJob {
                return NavigateToSimilarJob(parcel.readLong())
            }

            override fun newArray(size: Int): Array<NavigateToSimilarJob?> {
                return arrayOfNulls(size)
            }
        }
    }

    object ExitFromJobDetails : LeaveJobDetailsReason(), Parcelable {
        /**
         * The int is only a marker, since the object has no state to write.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.writeInt(1)
        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<ExitFromJobDetails> {
            override fun createFromParcel(parcel: Parcel): ExitFromJobDetails {
                // The marker is read to keep the parcel position in step with writeToParcel. Its
                // value is ignored, and the singleton is returned so identity checks still hold.
                parcel.readInt()
                return ExitFromJobDetails
            }

            override fun newArray(size: Int): Array<ExitFromJobDetails?> = arrayOfNulls(size)
        }
    }

    object HideJob: LeaveJobDetailsReason(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.writeInt(1)
        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<HideJob> {
            override fun createFromParcel(parcel: Parcel): HideJob {
                // Reads the marker for the same reason as ExitFromJobDetails, then returns the
                // singleton.
                parcel.readInt()
                return HideJob
            }

            override fun newArray(size: Int): Array<HideJob?> = arrayOfNulls(size)
        }
    }
}
