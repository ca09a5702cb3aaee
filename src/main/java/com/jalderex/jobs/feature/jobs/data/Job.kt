/*
 * Holds one job listing and lets Android pass it between components as a Parcelable, with the
 * serialization written by hand. writeToParcel writes every field in a fixed order, and
 * JobCreator.createFromParcel reads them back in that same order, so any added, removed or
 * reordered field must change both sides together. Most nullable values are preceded by an int
 * flag (1 present, 0 absent), collections by their size, enums by their name, and dates go through
 * Java serialization. Three helpers derive display state from the statuses set: ending soon, new,
 * and days since posting.
 */
package com.jalderex.jobs.feature.jobs.data

import android.os.Parcel
import android.os.Parcelable
import com.jalderex.jobs.utils.extensions.daysBetween
import java.util.Date
import java.util.LinkedHashSet
import kotlinx.parcelize.parcelableCreator

/**
 * Parameters without defaults (jobId, jobTitle, jobLink, coverLetterPreference, eligibleUkOnly,
 * externalLink) must be passed by every caller; externalLink is nullable but still has no default.
 * Data class equality compares every field, including dates and collections.
 */
data class Job(
    val jobId: Long,
    val jobTitle: String,
    val shortDisplaySalary: String = "",
    val displaySalary: String = "",
    val displayLocation: String = "",
    val jobLink: String,
    val coverLetterPreference: CoverLetterPreference,
    val description: String = "",
    val companyName: String = "",
    val isExternal: Boolean = false,
    val logoLink: String? = null,
    val jobTimeRelevanceTag: String = "",
    val jobType: JobType = JobType.UNKNOWN,
    val isPartTime: Boolean = false,
    val isFullTime: Boolean = false,
    val isWorkFromHome: Boolean = false,
    val isTrainingCourse: Boolean? = null,
    val eligibleUkOnly: Boolean,
    val postedOn: Date? = null,
    val expiryOn: Date? = null,
    val actionDate: Date? = null,
    val appliedOn: Date? = null,
    val skills: List<Skill> = emptyList(),
    val statuses: Set<JobStatus2> = emptySet(),
    val brandedDetails: BrandedJobDetails? = null,
    val location: Location? = null,
    val jobState: JobStatus = JobStatus.ORDINARY,
    val questions: List<ScreeningQuestion> = emptyList(),
    val emailForApplications: String = "",
    val applicationStatus: ApplicationStatus? = null,
    val applicationStatusUpdatedOn: Date? = null,
    val rank: Int? = null,
    val queryId: String? = null,
    val ouTierId: Int? = null,
    val ouType: RecruiterType? = null,
    val recruiterId: Int? = null,
    val ouId: Int? = null,
    val externalLink: String?
) : Parcelable {
    /**
     * An empty statuses set gives false.
     */
    fun hasEndingSoon(): Boolean =
        statuses.any { status -> status == JobStatus2.ENDING_SOON }

    /**
     * A job with an appliedOn date is never new, even if its statuses contain NEW.
     */
    fun isNew(): Boolean =
        appliedOn == null && statuses.any { status -> status == JobStatus2.NEW }

    /**
     * Measured against the current time at the moment of the call.
     */
    fun getPostedDaysAgo() = postedDaysAgo(postedOn)

    /**
     * Gives null unless there is a date and statuses contain POSTED. Otherwise it returns whatever
     * daysBetween computes from date to currentDate. For example, a null postedOn, or a set
     * holding only NEW, gives null. The currentDate parameter lets a fixed reference time replace
     * now.
     */
    fun postedDaysAgo(date: Date?, currentDate: Date = Date()) =
        if (date != null && statuses.any { status -> status == JobStatus2.POSTED }) {
            date.daysBetween(currentDate)
        } else {
            null
        }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format: the reader takes values positionally, so a single
     * missing or extra write shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(jobId)
        out.writeString(jobTitle)
        out.writeString(shortDisplaySalary)
        out.writeString(displaySalary)
        out.writeString(displayLocation)
        out.writeString(jobLink)
        // Delegates to CoverLetterPreference's own writer; the reader uses its parcelize creator,
        // so both must agree on that layout.
        coverLetterPreference.writeToParcel(out, flags)
        out.writeString(description)
        out.writeString(companyName)
        // Booleans are written as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isExternal) 1 else 0)
        out.writeString(logoLink)
        out.writeString(jobTimeRelevanceTag)
        // Written by name and read back with valueOf, which throws IllegalArgumentException for a
        // name the enum does not have.
        out.writeString(jobType.name)
        out.writeInt(if (isPartTime) 1 else 0)
        out.writeInt(if (isFullTime) 1 else 0)
        out.writeInt(if (isWorkFromHome) 1 else 0)

        // Three states need two ints: null writes [0], true writes [1, 1], false writes [1, 0].
        if (isTrainingCourse != null) {
            out.writeInt(1)
            out.writeInt(if (isTrainingCourse) 1 else 0)
        } else {
            out.writeInt(0)
        }

        out.writeInt(if (eligibleUkOnly) 1 else 0)
        // writeSerializable accepts null, so nullable dates need no presence flag; the reader
        // casts the result back to Date?.
        out.writeSerializable(postedOn)
        out.writeSerializable(expiryOn)
        out.writeSerializable(actionDate)
        out.writeSerializable(appliedOn)

        // The count comes first so the reader knows how many Skill records follow.
        out.writeInt(skills.size)
        skills.forEach {
            it.writeToParcel(out, flags)
        }

        // Names are written in the set's iteration order; the reader rebuilds them into a
        // LinkedHashSet, which keeps that order.
        out.writeInt(statuses.size)
        statuses.forEach {
            out.writeString(it.name)
        }

        // Presence flag, then the nested object only when it is present.
        if (brandedDetails != null) {
            out.writeInt(1)
            brandedDetails.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        if (location != null) {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        out.writeString(jobState.name)

        out.writeInt(questions.size)
        questions.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeString(emailForApplications)

        if (applicationStatus != null) {
            out.writeInt(1)
            out.writeString(applicationStatus.name)
        } else {
            out.writeInt(0)
        }

        // Nullable date, handled like the earlier ones, so it needs no flag.
        out.writeSerializable(applicationStatusUpdatedOn)

        if (rank != null) {
            out.writeInt(1)
            out.writeInt(rank)
        } else {
            out.writeInt(0)
        }

        // writeString carries null directly, and the reader reads this field without a non-null
        // assertion.
        out.writeString(queryId)

        if (ouTierId != null) {
            out.writeInt(1)
            out.writeInt(ouTierId)
        } else {
            out.writeInt(0)
        }

        // RecruiterType writes itself and is read back through its parcelize creator.
        if (ouType != null) {
            out.writeInt(1)
            ouType.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        if (recruiterId != null) {
            out.writeInt(1)
            out.writeInt(recruiterId)
        } else {
            out.writeInt(0)
        }

        if (ouId != null) {
            out.writeInt(1)
            out.writeInt(ouId)
        } else {
            out.writeInt(0)
        }

        // Last field written, so it must remain the last one read.
        out.writeString(externalLink)
    }

    /**
     * Mirrors writeToParcel step by step. Each read consumes exactly what the matching write
     * produced.
     */
    class JobCreator : Parcelable.Creator<Job> {
        override fun createFromParcel(`in`: Parcel): Job {
            val jobId = `in`.readLong()
            // The assertion holds for parcels made by writeToParcel, because these fields are
            // non-null Strings there; any other input throws NullPointerException.
            val jobTitle = `in`.readString()!!
            val shortDisplaySalary = `in`.readString()!!
            val displaySalary = `in`.readString()!!
            val displayLocation = `in`.readString()!!
            val jobLink = `in`.readString()!!

            // parcelableCreator fetches the CREATOR that kotlinx.parcelize generates for the type.
            val coverLetterPreference = parcelableCreator<CoverLetterPreference>().createFromParcel(`in`)

            val description = `in`.readString()!!
            val companyName = `in`.readString()!!
            val isExternal = `in`.readInt() != 0
            val logoLink = `in`.readString()
            val jobTimeRelevanceTag = `in`.readString()!!
            val jobType = JobType.valueOf(`in`.readString()!!)

            val isPartTime = `in`.readInt() != 0
            val isFullTime = `in`.readInt() != 0
            val isWorkFromHome = `in`.readInt() != 0

            val isTrainingCourse = if (`in`.readInt() != 0) {
                `in`.readInt() != 0
            } else {
                null
            }

            val eligibleUkOnly = `in`.readInt() != 0
            // The cast accepts null, so a date written as null comes back as null.
            val postedOn = `in`.readSerializable() as Date?
            val expiryOn = `in`.readSerializable() as Date?
            val actionDate = `in`.readSerializable() as Date?
            val appliedOn = `in`.readSerializable() as Date?

            val skillsNumber = `in`.readInt()
            // The size read from the parcel is used as the initial capacity, so the list does not
            // need to grow.
            val skills = ArrayList<Skill>(skillsNumber)
            for (i in 0 until skillsNumber) {
                skills.add(parcelableCreator<Skill>().createFromParcel(`in`))
            }

            val statusesNumber = `in`.readInt()
            // The set was written from a Set, so valueOf cannot produce duplicates here and the
            // count matches.
            val statuses = LinkedHashSet<JobStatus2>(statusesNumber)
            for (i in 0 until statusesNumber) {
                statuses.add(JobStatus2.valueOf(`in`.readString()!!))
            }

            val brandedDetails: BrandedJobDetails?
            if (`in`.readInt() != 0) {
                brandedDetails = parcelableCreator<BrandedJobDetails>().createFromParcel(`in`)
            } else {
                brandedDetails = null
            }

            val location: Location?
            if (`in`.readInt() != 0) {
                location = parcelableCreator<Location>().createFromParcel(`in`)
            } else {
                location = null
            }

            // Read right after location, matching the write order.
            val jobState = JobStatus.valueOf(`in`.readString()!!)

            val questionsNumber = `in`.readInt()
            val questions = ArrayList<ScreeningQuestion>(questionsNumber)
            for (i in 0 until questionsNumber) {
                questions.add(parcelableCreator<ScreeningQuestion>().createFromParcel(`in`))
            }

            val emailForApplications = `in`.readString()!!

            // Flag 0 means no status string follows; flag 1 means a name follows and valueOf
            // resolves it.
            val applicationStatus = if (`in`.readInt() != 0) {
                ApplicationStatus.valueOf(`in`.readString()!!)
            } else {
                null
            }

            val applicationStatusUpdatedOn = `in`.readSerializable() as Date?

            val rank = if (`in`.readInt() != 0) {
                `in`.readInt()
            } else {
                null
            }

            val queryId = `in`.readString()

            // Same flag-then-int pattern as rank.
            val ouTierId = if (`in`.readInt() != 0) {
                `in`.readInt()
            } else {
                null
            }
            val ouType = if (`in`.readInt() != 0) {
                parcelableCreator<RecruiterType>().createFromParcel(`in`)
            } else {
                null
            }
            val recruiterId = if (`in`.readInt() != 0) {
                `in`.readInt()
            } else {
                null
            }
            val ouId = if (`in`.readInt() != 0) {
                `in`.readInt()
            } else {
                null
            }

            val externalLink = `in`.readString()

            // Arguments are positional and follow the constructor's parameter order exactly.
            return Job(
                jobId,
                jobTitle,
                shortDisplaySalary,
                displaySalary,
                displayLocation,
                jobLink,
                coverLetterPreference,
                description,
                companyName,
                isExternal,
                logoLink,
                jobTimeRelevanceTag,
                jobType,
                isPartTime,
                isFullTime,
                isWorkFromHome,
                isTrainingCourse,
                eligibleUkOnly,
                postedOn,
                expiryOn,
                actionDate,
                appliedOn,
                skills,
                statuses,
                brandedDetails,
                location,
                jobState,
                questions,
                emailForApplications,
                applicationStatus,
                applicationStatusUpdatedOn,
                rank,
                queryId,
                ouTierId,
                ouType,
                recruiterId,
                ouId,
                externalLink
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; every slot starts null.
         */
        override fun newArray(size: Int): Array<Job?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Job> = JobCreator()
    }
}
