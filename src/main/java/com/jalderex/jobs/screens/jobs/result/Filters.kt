/*
 * Holds nine optional search filter values and lets them be written to and rebuilt from an Android
 * Parcel. writeToParcel writes the fields in declaration order, with enums as their names and sets
 * as a count followed by names. CREATOR.createFromParcel reads them back in exactly that order.
 * The two methods must stay in step: adding, removing or reordering a field in only one of them
 * shifts every later read.
 */
package com.jalderex.jobs.screens.jobs.result

import android.os.Parcel
import android.os.Parcelable

data class Filters(
    val distance: Distance? = null,
    val jobTypes: Set<JobType>? = null,
    val workFromHome: DatePostedRange? = null,
    val salaryType: SalaryType? = null,
    val fromSalary: Int? = null,
    val toSalary: Int? = null,
    val postedBy: Set<PostedBy>? = null,
    val datePosted: DatePosted? = null,
    val excludeTrainingJobs: Boolean? = null
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor, so no special contents flag applies.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is preceded by a presence flag: 0 for null, 1 followed by the value.
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        distance?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)

        // A set is written as the flag, the element count, then one enum name per element in
        // iteration order; an empty set writes flag 1 and count 0, so it reads back empty rather
        // than null.
        jobTypes?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                dest.writeString(it.name)
            }
        } ?: dest.writeInt(0)

        workFromHome?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)

        salaryType?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)

        fromSalary?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        toSalary?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        postedBy?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                dest.writeString(it.name)
            }
        } ?: dest.writeInt(0)

        datePosted?.let {
            dest.writeInt(1)
            dest.writeString(datePosted.name)
        } ?: dest.writeInt(0)

        // The Boolean uses two ints when present: true writes 1, 1 and false writes 1, 0, while
        // null writes just 0.
        excludeTrainingJobs?.let {
            dest.writeInt(1)
            dest.writeInt(
                if (it) 1 else 0
            )
        } ?: dest.writeInt(0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up to rebuild instances.
         */
        @JvmField
        val CREATOR = object :
            Parcelable.Creator<Filters> {
            override fun createFromParcel(parcel: Parcel): Filters {
                // Each enum is rebuilt with valueOf from its written name; a name missing from the
                // current enum makes valueOf throw IllegalArgumentException.
                val distance =
                    if (parcel.readInt() == 0) null else Distance.valueOf(
                        parcel.readString()!!
                    )
                val jobTypes = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    (0 until size).mapTo(LinkedHashSet(size)) {
                        JobType.valueOf(parcel.readString()!!)
                    }
                }
                val workFromHome =
                    if (parcel.readInt() == 0) null else DatePostedRange.valueOf(
                        parcel.readString()!!
                    )
                val salaryType =
                    if (parcel.readInt() == 0) null else SalaryType.valueOf(
                        parcel.readString()!!
                    )
                val fromSalary =
                    if (parcel.readInt() == 0) null else parcel.readInt()
                val toSalary =
                    if (parcel.readInt() == 0) null else parcel.readInt()
                val postedBy = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    (0 until size).mapTo(LinkedHashSet(size)) {
                        PostedBy.valueOf(parcel.readString()!!)
                    }
                }
                val datePosted = if (parcel.readInt() == 0) null else DatePosted.valueOf(
                    parcel.readString()!!
                )
                // The flag test here is != 0 rather than == 0, but the outcome matches the other
                // fields: a stream of 1, 1 gives true, 1, 0 gives false, and 0 gives null.
                val excludeTrainingJobs = if (parcel.readInt() != 0) parcel.readInt() != 0 else null

                return Filters(
                    distance = distance,
                    jobTypes = jobTypes,
                    workFromHome = workFromHome,
                    salaryType = salaryType,
                    fromSalary = fromSalary,
                    toSalary = toSalary,
                    postedBy = postedBy,
                    datePosted = datePosted,
                    excludeTrainingJobs = excludeTrainingJobs
                )
            }

            // Parcel calls this when reading arrays of Filters; every slot starts as null.
            override fun newArray(size: Int): Array<Filters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
