/*
 * Holds a user's job search filter choices as an immutable value that Android can pass between
 * components as a Parcelable. writeToParcel writes each field in a fixed order, and ParcelCreator
 * reads them back in that same order, so the two must always change together. Enums travel as
 * their name strings and come back through valueOf. Nullable salaries carry a 0/1 presence flag,
 * collections are prefixed by their size, and booleans travel as ints. Each sector parcels itself
 * through FilterSector's own write and CREATOR code.
 */
package com.jalderex.jobs.feature.filters.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.data.model.SalaryType

data class Filters(
    val distance: DistanceFilter = DistanceFilter.ZERO_MILES,
    val jobTypes: Set<JobType> = emptySet(),
    val workFromHome: RemoteWorkingOption = RemoteWorkingOption.createDefault(),
    val salaryType: SalaryType = SalaryType.createDefault(),
    val fromSalary: Int? = null,
    val toSalary: Int? = null,
    val postedBy: Set<PostedBy> = emptySet(),
    val datePosted: DatePosted = DatePosted.createDefault(),
    val sectors: List<FilterSector> = emptyList(),
    val excludeTrainingJobs: Boolean = false,
    val isEarlyBird: Boolean = false,
    val isEasyApply: Boolean = false,
    val isVisaSponsorship: Boolean = false,
    val isSalaryOnlyJobs: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored by constant name, so renaming a constant makes older parcels fail in valueOf with
        // IllegalArgumentException.
        out.writeString(distance.name)

        // The size prefix tells the reader how many names follow; two job types write 2 and then
        // two strings.
        out.writeInt(jobTypes.size)
        for (id in jobTypes) {
            out.writeString(id.name)
        }

        out.writeString(workFromHome.name)
        out.writeString(salaryType.name)

        // A null salary writes only 0, while 5000 writes 1 then 5000, so the reader can tell null
        // apart from a real zero.
        if (fromSalary === null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(fromSalary)
        }

        if (toSalary === null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(toSalary)
        }

        out.writeInt(postedBy.size)
        for (id in postedBy) {
            out.writeString(id.name)
        }

        out.writeString(datePosted.name)

        out.writeInt(sectors.size)
        for (id in sectors) {
            // FilterSector writes its own fields here, so its layout must match what
            // FilterSector.CREATOR reads back.
            id.writeToParcel(out, flags)
        }

        // Each flag becomes 1 for true and 0 for false, in the same order the creator reads them.
        out.writeInt(if (excludeTrainingJobs) 1 else 0)
        out.writeInt(if (isEarlyBird) 1 else 0)
        out.writeInt(if (isEasyApply) 1 else 0)
        out.writeInt(if (isVisaSponsorship) 1 else 0)
        out.writeInt(if (isSalaryOnlyJobs) 1 else 0)
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reading one out of order shifts
     * every later read and can hit a wrong type or a bad enum name.
     */
    class ParcelCreator : Parcelable.Creator<Filters> {
        override fun createFromParcel(parcel: Parcel): Filters {
            // A null string throws at `!!`, and an unknown name throws in valueOf.
            val distance = DistanceFilter.valueOf(parcel.readString()!!)

            val jobTypesCollectionSize = parcel.readInt()
            // LinkedHashSet keeps the written order and is presized to the count; a count of 0
            // gives an empty set.
            val jobTypes = LinkedHashSet<JobType>(jobTypesCollectionSize).apply {
                repeat(jobTypesCollectionSize) {
                    add(JobType.valueOf(parcel.readString()!!))
                }
            }

            val workFromHome = RemoteWorkingOption.valueOf(parcel.readString()!!)
            val salaryType = SalaryType.valueOf(parcel.readString()!!)

            // The first readInt is the presence flag, and the second runs only when that flag is
            // nonzero.
            val fromSalary = if (parcel.readInt() == 0) null else parcel.readInt()
            val toSalary = if (parcel.readInt() == 0) null else parcel.readInt()

            val postedByCollectionSize = parcel.readInt()
            val postedBy = LinkedHashSet<PostedBy>(postedByCollectionSize).apply {
                repeat(postedByCollectionSize) {
                    add(PostedBy.valueOf(parcel.readString()!!))
                }
            }

            val datePosted = DatePosted.valueOf(parcel.readString()!!)

            val sectorsCount = parcel.readInt()
            val sectors = ArrayList<FilterSector>(sectorsCount).apply {
                repeat(sectorsCount) {
                    add(FilterSector.CREATOR.createFromParcel(parcel))
                }
            }

            // Any nonzero int counts as true, not only the 1 that writeToParcel writes.
            val excludeTrainingJobs = parcel.readInt() != 0
            val isEarlyBird = parcel.readInt() != 0
            val isEasyApply = parcel.readInt() != 0
            val isVisaSponsorship = parcel.readInt() != 0
            val isSalaryOnlyJobs = parcel.readInt() != 0

            return Filters(
                distance, jobTypes, workFromHome, salaryType,
                fromSalary, toSalary, postedBy, datePosted, sectors,
                excludeTrainingJobs, isEarlyBird, isEasyApply, isVisaSponsorship, isSalaryOnlyJobs
            )
        }

        /**
         * Android uses this to build typed arrays of Filters; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Filters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Filters> = ParcelCreator()

        /**
         * Matches the constructor defaults except for salaryType, which is fixed to
         * SalaryType.ANNUALLY rather than SalaryType.createDefault().
         */
        fun createDefault(): Filters {
            return Filters(
                distance = DistanceFilter.ZERO_MILES,
                jobTypes = emptySet(),
                workFromHome = RemoteWorkingOption.createDefault(),
                salaryType = SalaryType.ANNUALLY,
                fromSalary = null,
                toSalary = null,
                postedBy = emptySet(),
                datePosted = DatePosted.createDefault(),
                sectors = emptyList(),
                excludeTrainingJobs = false,
                isEarlyBird = false,
                isEasyApply = false,
                isVisaSponsorship = false,
                isSalaryOnlyJobs = false
            )
        }
    }
}
