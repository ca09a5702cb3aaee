/*
 * Models one education entry with its subjects, and gives entries a total order and a validity
 * check. compareTo ranks by finish date, then start date, then institution name;
 * compareByStartedOn and compareDates both fall back to compareStrings when dates are missing or
 * equal. isValid checks the entry's own fields and then hands a future-finish flag to each
 * subject's own check.
 */
package com.jalderex.jobs.feature.education.domain.model

import com.jalderex.jobs.feature.education.utilities.YearRanges.isFutureYear
import com.jalderex.jobs.feature.profile.QualificationType
import java.util.Date

data class EducationDomainModel(
    val id: Long?,
    val qualificationType: QualificationType?,
    val qualificationDescription: String?,
    val institutionName: String?,
    val startedOnYear: Date?,
    val finishedOnYear: Date?,
    val subjects: List<SubjectDomainModel>,
) : Comparable<EducationDomainModel> {

    val subjectBased =
        qualificationType == QualificationType.A_LEVEL || qualificationType == QualificationType.GCSE

    /**
     * An entry with a finish date compares greater than one without. Two finish dates compare in
     * ascending order, so 2019 is less than 2021.
     */
    override fun compareTo(other: EducationDomainModel): Int = when {
        finishedOnYear != null && other.finishedOnYear != null ->
            compareDates(finishedOnYear, other.finishedOnYear, institutionName, other.institutionName)

        finishedOnYear != null && other.finishedOnYear == null -> 1
        finishedOnYear == null && other.finishedOnYear != null -> -1
        else -> compareByStartedOn(other)
    }

    fun compareByStartedOn(other: EducationDomainModel) = when {
        startedOnYear != null && other.startedOnYear != null ->
            compareDates(startedOnYear, other.startedOnYear, institutionName, other.institutionName)

        startedOnYear != null && other.startedOnYear == null -> 1
        startedOnYear == null && other.startedOnYear != null -> -1
        else -> compareStrings(
            institutionName,
            other.institutionName
        )
    }

    /**
     * Equal dates defer to institution names. For the same date, "A" compares greater than "B"
     * because compareStrings reverses the order.
     */
    fun compareDates(date: Date, otherDate: Date, institution: String?, otherInstitution: String?) =
        if (date == otherDate) {
            compareStrings(institution, otherInstitution)
        } else {
            date.compareTo(otherDate)
        }

    // Compares in reverse order, treating null as an empty string
    fun compareStrings(institution: String?, otherInstitution: String?) =
        (otherInstitution ?: "").compareTo(institution ?: "")

    fun isValid(): Boolean {
        return when {
            qualificationType == null -> false
            qualificationType == QualificationType.UNKNOWN -> false
            institutionName.isNullOrBlank() -> false
            subjects.isEmpty() -> false
            qualificationType == QualificationType.OTHER -> true
            else -> {
                // A missing finish date counts as not in the future, so each subject then needs a
                // known grade. OTHER qualifications have already returned true without any subject
                // check.
                val finishedOnIsFuture = finishedOnYear?.let { isFutureYear(it) } == true

                subjects.all { subjectDomainModel ->
                    subjectDomainModel.isValid(finishedOnIsFuture)
                }
            }
        }
    }

    /**
     * empty() hands back this one shared instance on every call.
     */
    companion object {
        private val EMPTY =
            EducationDomainModel(
                id = null,
                qualificationType = null,
                qualificationDescription = null,
                institutionName = null,
                startedOnYear = null,
                finishedOnYear = null,
                subjects = listOf()
            )

        fun empty(): EducationDomainModel = EMPTY
    }
}
