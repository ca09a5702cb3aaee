/*
 * Converts education data between stored entities, the editing domain model and the profile types.
 * Stored rows plus their subject rows become an EducationDomainModel. An edited model becomes an
 * Education, or, together with the pre-edit model, an EducationUpdate. An Education and its
 * subjects become entities again. Dates are Date values in memory and epoch milliseconds in
 * entities. The two objects only forward to the extension functions.
 */
package com.jalderex.jobs.feature.education.domain.model

import com.jalderex.jobs.feature.profile.Education
import com.jalderex.jobs.feature.profile.EducationUpdate
import com.jalderex.jobs.feature.profile.Grade
import com.jalderex.jobs.feature.profile.GradeType
import com.jalderex.jobs.feature.profile.Institution
import com.jalderex.jobs.feature.profile.Qualification
import com.jalderex.jobs.feature.profile.Subject
import com.jalderex.jobs.feature.profile.storage.EducationEntity
import com.jalderex.jobs.feature.profile.storage.SubjectEntity
import java.util.Date
import java.util.UUID

fun EducationEntity.toEducationDomainModel(subjects: List<SubjectEntity>): EducationDomainModel {
    // Reads the stored millisecond value back as a Date; toEducationEntity stores Date.time, which
    // is the reverse step.
    fun Long.toDate(): Date = Date(this)

    return EducationDomainModel(
        id = entityId,
        qualificationType = qualificationType,
        qualificationDescription = qualificationDescription,
        institutionName = institutionName,
        startedOnYear = startedOn?.toDate(),
        finishedOnYear = finishedOn?.toDate(),
        subjects = subjects.toSubjectDomainModels()
    )
}

fun List<SubjectEntity>.toSubjectDomainModels(): List<SubjectDomainModel> = if (isEmpty()) {
    emptyList()
} else {
    map {
        SubjectDomainModel(
            id = it.id,
            domainId = UUID.randomUUID().toString(),
            name = it.name,
            grade = Grade(it.gradeType)
        )
    }
}

fun EducationDomainModel.toEducation(): Education {
    return Education(
        startedOn = startedOnYear,
        finishedOn = finishedOnYear,
        qualification = Qualification(qualificationType, qualificationDescription),
        institution = Institution(id = null, name = institutionName),
        subjects = subjects.toProfileSubjects()
    )
}

/**
 * originalSubjectIds lists the pre-edit subjects' ids without 0, which is the id
 * SubjectDomainModel.create gives new subjects. Ids 5, 0 and 9 yield 5 and 9, and a null original
 * yields null.
 */
fun EducationDomainModel.toEducationUpdate(original: EducationDomainModel?): EducationUpdate {
    return EducationUpdate(
        startedOn = startedOnYear,
        finishedOn = finishedOnYear,
        qualification = Qualification(qualificationType, qualificationDescription),
        institution = Institution(id = null, name = institutionName),
        subjects = subjects.toProfileSubjects(),
        originalSubjectIds = original?.subjects
            ?.toProfileSubjects()
            ?.filterNonZeroIds()
    )
}

fun List<SubjectDomainModel>.toProfileSubjects() = map {
    Subject(
        id = it.id,
        name = it.name,
        grade = it.grade?.takeIf {
            // A grade of type UNKNOWN is sent as no grade at all.
            gradeNotNull -> gradeNotNull.type != GradeType.UNKNOWN
        }
    )
}

fun Education.toEducationEntity(): EducationEntity {
    // userProfileId is always 1 here, and institutionId is null whenever the Education came from
    // toEducation.
    return EducationEntity(
        userProfileId = 1,
        startedOn = startedOn?.time,
        finishedOn = finishedOn?.time,
        qualificationType = qualification?.type,
        qualificationDescription = qualification?.description,
        institutionId = institution?.id,
        institutionName = institution?.name
    )
}

fun List<Subject>.toSubjectEntities(educationId: Long): List<SubjectEntity> = if (isEmpty()) {
    emptyList()
} else {
    // Every row gets the given educationId, and each subject keeps its own id.
    map {
        SubjectEntity(
            id = it.id,
            educationId = educationId,
            name = it.name,
            gradeType = it.grade?.type
        )
    }
}

fun List<Subject>.filterNonZeroIds(): List<Int> = if (isEmpty()) {
    emptyList()
} else {
    map { it.id }.filter { it != 0 }
}

/**
 * The same mappings, for callers that name the mapper.
 */
object EducationMapper {
    fun toEducationDomainModel(entity: EducationEntity, subjects: List<SubjectEntity>): EducationDomainModel =
        entity.toEducationDomainModel(subjects)

    fun toEducation(education: EducationDomainModel): Education = education.toEducation()

    fun toEducationUpdate(original: EducationDomainModel?, edited: EducationDomainModel): EducationUpdate =
        edited.toEducationUpdate(original)
}

object EducationEntityMapper {
    fun toEducationEntity(education: Education): EducationEntity = education.toEducationEntity()

    fun toSubjectEntities(subjects: List<Subject>, educationId: Long): List<SubjectEntity> =
        subjects.toSubjectEntities(educationId)
}
