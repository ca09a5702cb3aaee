/*
 * Holds one subject of an education entry. It is valid with a non-blank name plus, unless it
 * finishes in the future, a grade not of type UNKNOWN. create starts a blank subject with id 0,
 * preset to an OTHER grade for OTHER qualifications.
 */
package com.jalderex.jobs.feature.education.domain.model

import com.jalderex.jobs.feature.profile.Grade
import com.jalderex.jobs.feature.profile.GradeType
import com.jalderex.jobs.feature.profile.QualificationType
import java.util.UUID

data class SubjectDomainModel(
    val id: Int,
    val domainId: String,
    val name: String?,
    val grade: Grade?
) {
    fun isValid(finishedOnIsFuture: Boolean) =
        name != null && name.isNotBlank() &&
            (finishedOnIsFuture || grade != null && grade.type != GradeType.UNKNOWN)

    companion object {
        fun create(qualificationType: QualificationType?) =
            SubjectDomainModel(
                id = 0,
                domainId = UUID.randomUUID().toString(),
                name = "",
                grade = if (qualificationType == QualificationType.OTHER) Grade(GradeType.OTHER) else null
            )
    }
}
