/*
 * Pairs a job with its screening-question state so both travel in one Parcel. The job is written
 * inline, with no class tag. The screening state goes through writeParcelable, which records its
 * class so the matching subclass creator is used on read.
 */
package com.jalderex.jobs.feature.application

import android.os.Parcel
import android.os.Parcelable
import com.jalderex.jobs.feature.jobs.data.Job

data class JobApplication(
    val job: Job,
    val screeningQuestions: ApplicationScreeningQuestions
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        job.writeToParcel(parcel, flags)
        parcel.writeParcelable(screeningQuestions, flags)
    }

    class JobApplicationCreator : Parcelable.Creator<JobApplication> {
        /**
         * Fields are read back in the order they were written; the !! throws if the screening
         * state comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = JobApplication(
            Job.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<ApplicationScreeningQuestions>(JobApplication::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<JobApplication?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobApplication> = JobApplicationCreator()
    }
}
