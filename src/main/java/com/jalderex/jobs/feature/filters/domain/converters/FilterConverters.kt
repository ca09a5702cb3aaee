/*
 * Converts job search filters between three forms: the stored FiltersEntity, the domain Filters
 * model and a SearchCriteriaDto. The entity keeps each enum as its ordinal and each enum set as a
 * comma-separated string of ordinals. fromFilterEntity and toFilterEntity both use that ordinal
 * encoding, so reordering any of these enums changes what rows already stored decode to. Sector
 * names are not held in the entity, so they are passed in separately when it is read back.
 */
package com.jalderex.jobs.feature.filters.domain.converters

import com.jalderex.jobs.feature.alerts.setup.api.SearchCriteriaDto
import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.filters.domain.model.DistanceFilter
import com.jalderex.jobs.feature.filters.domain.model.FilterSector
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.JobType
import com.jalderex.jobs.feature.filters.domain.model.PostedBy
import com.jalderex.jobs.feature.jobs.data.entity.FiltersEntity

/**
 * Each sectors pair gives a sector id and an optional name. Null scalar columns fall back to enum
 * defaults, and null flags fall back to false.
 */
fun FiltersEntity.fromFilterEntity(sectors: List<Pair<Int, String?>>): Filters {
    // A stored ordinal outside the enum's range throws ArrayIndexOutOfBoundsException instead of
    // falling back to the default.
    val distance = this.distance?.let { DistanceFilter.values()[it] } ?: DistanceFilter.ZERO_MILES
    // Decodes for example "0, 2" into the entries at ordinals 0 and 2, with trim removing the
    // space after the comma. A non-numeric part throws NumberFormatException, and repeats such as
    // "1,1" collapse to one entry through toSet. The takeIf step is needed because "".split(",")
    // yields one empty part, which toInt would reject.
    val jobTypes = this.jobTypes
        ?.takeIf { it.isNotEmpty() }
        ?.split(",")
        ?.map { JobType.values()[it.trim().toInt()] }
        ?.toSet() ?: emptySet()

    val workFromHome =
        this.workFromHome?.let { RemoteWorkingOption.values()[it] } ?: RemoteWorkingOption.default()
    val salaryType = (this.salaryType)?.let { SalaryType.values()[it] } ?: SalaryType.default()
    // Decodes PostedBy ordinals the same way jobTypes are decoded above.
    val postedBy = this.postedBy
        ?.takeIf { it.isNotEmpty() }
        ?.split(",")
        ?.map { PostedBy.values()[it.trim().toInt()] }
        ?.toSet() ?: emptySet()

    val datePosted = this.datePosted?.let { DatePosted.values()[it] } ?: DatePosted.default()

    return Filters(
        distance = distance,
        jobTypes = jobTypes,
        workFromHome = workFromHome,
        salaryType = salaryType,
        fromSalary = this.fromSalary,
        toSalary = this.toSalary,
        postedBy = postedBy,
        datePosted = datePosted,
        sectors = sectors.map { FilterSector(it.first, it.second) },
        excludeTrainingJobs = this.excludeTrainingJobs ?: false,
        isEarlyBird = this.isEarlyBird ?: false,
        isEasyApply = this.isEasyApply ?: false,
        isVisaSponsorship = this.isVisaSponsorship ?: false,
        isSalaryOnlyJobs = this.isSalaryOnlyJobs ?: false
    )
}

// Enum values are stored by ordinal; sets are stored as comma-separated ordinals.
fun Filters.toFilterEntity() = FiltersEntity(
    distance = distance?.let { DistanceFilter.values().indexOf(it) },
    jobTypes = jobTypes?.map { JobType.values().indexOf(it) }?.joinToString(","),
    workFromHome = workFromHome?.let { RemoteWorkingOption.values().indexOf(it) },
    salaryType = salaryType?.let { SalaryType.values().indexOf(it) },
    fromSalary = fromSalary,
    toSalary = toSalary,
    postedBy = postedBy?.map { PostedBy.values().indexOf(it) }?.joinToString(","),
    datePosted = datePosted?.let { DatePosted.values().indexOf(it) },
    excludeTrainingJobs = excludeTrainingJobs,
    isEarlyBird = isEarlyBird,
    isEasyApply = isEasyApply,
    isVisaSponsorship = isVisaSponsorship,
    isSalaryOnlyJobs = isSalaryOnlyJobs
)

/**
 * Each true boolean flag in the criteria adds one enum entry to the result, null flags count as
 * false, and absent enum fields take their defaults.
 */
fun SearchCriteriaDto.toFilters(): Filters {

    fun distanceFromValue(value: Int?): DistanceFilter {
        val default = DistanceFilter.ZERO_MILES
        // Matches on each entry's value field, not on its ordinal. A null distance, or a value
        // that no entry carries, gives ZERO_MILES.
        return DistanceFilter.values().find { value != null && it.value == value } ?: default
    }

    // Only flags equal to true yield an entry, so null and false are treated alike. The lazy
    // sequence is consumed once, by toSet.
    fun SearchCriteriaDto.workTypes(): Sequence<JobType> {
        return sequence {
            if (isFullTime == true) yield(JobType.FULL_TIME)
            if (isPartTime == true) yield(JobType.PART_TIME)
            if (isTemp == true) yield(JobType.TEMPORARY)
            if (isContract == true) yield(JobType.CONTRACT)
            if (isPermanent == true) yield(JobType.PERMANENT)
            if (isGraduate == true) yield(JobType.GRADUATE)
        }
    }

    fun SearchCriteriaDto.employerTypes() = sequence {
        if (isReed == true) yield(PostedBy.REED)
        if (isEmployer == true) yield(PostedBy.EMPLOYER)
        if (isAgency == true) yield(PostedBy.AGENCY)
    }

    // toInt truncates the salary bounds, and sectors carry only ids, each with a null name.
    return Filters(
        distance = distanceFromValue(distance),
        jobTypes = workTypes().toSet(),
        workFromHome = remoteWorkingOption ?: RemoteWorkingOption.default(),
        salaryType = salaryType ?: SalaryType.default(),
        fromSalary = minimumSalary?.toInt(),
        toSalary = maximumSalary?.toInt(),
        postedBy = employerTypes().toSet(),
        datePosted = postedWithin ?: DatePosted.default(),
        sectors = jobSectorIds?.map { FilterSector(it, null) } ?: listOf(),
        isEarlyBird = isEarlyBird ?: false,
        isEasyApply = isEasyApply ?: false,
        isVisaSponsorship = isVisaSponsorship ?: false,
        isSalaryOnlyJobs = isSalaryOnlyJobs ?: false
    )
}
