/*
 * Converts between the stored JobEntity form of a job and the domain Job. toJob rebuilds a Job
 * from a JobEntity plus separately passed skill, branded media and screening question rows, and
 * toJobFromSavedEntity feeds it from a JobWithBrandedMedia. toJobEntity goes the other way. Both
 * directions share the status-string and epoch-millisecond encodings, so a change on one side
 * needs the matching change on the other.
 */
package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.feature.jobs.data.entity.BrandedJobEntity
import com.jalderex.jobs.feature.jobs.data.entity.BrandedJobMediaEntity
import com.jalderex.jobs.feature.jobs.data.entity.JobEntity
import com.jalderex.jobs.feature.jobs.data.entity.JobLocation
import com.jalderex.jobs.feature.jobs.data.entity.JobQuestionsEntity
import com.jalderex.jobs.feature.jobs.data.entity.JobSkillEntity
import com.jalderex.jobs.feature.jobs.data.entity.JobWithBrandedMedia
import com.jalderex.jobs.feature.jobs.data.entity.toSkills
import java.util.Date

/**
 * Passes each part of the combined row straight to toJob.
 */
fun JobWithBrandedMedia.toJobFromSavedEntity(): Job =
    toJob(
        jobEntity = job,
        skillEntities = skills,
        brandedJobMediaEntities = brandedJobMedia,
        jobQuestionEntities = jobQuestions,
    )

/**
 * Dates come back from epoch milliseconds, with null kept as null. Statuses decode by splitting on
 * commas, trimming each piece and using it as an index into JobStatus2.values(), so "0, 2" yields
 * the constants at indices 0 and 2. A non-numeric piece throws NumberFormatException, and an index
 * past the last constant throws ArrayIndexOutOfBoundsException.
 */
fun toJob(
    jobEntity: JobEntity,
    skillEntities: List<JobSkillEntity>,
    brandedJobMediaEntities: List<BrandedJobMediaEntity>,
    jobQuestionEntities: List<JobQuestionsEntity>,
): Job =
    Job(
        jobId = jobEntity.jobId,
        jobTitle = jobEntity.jobTitle,
        shortDisplaySalary = jobEntity.shortDisplaySalary,
        displaySalary = jobEntity.displaySalary,
        displayLocation = jobEntity.displayLocation,
        jobLink = jobEntity.jobLink,
        coverLetterPreference = jobEntity.coverLetterPreference,
        description = jobEntity.description,
        companyName = jobEntity.companyName,
        isExternal = jobEntity.isExternal,
        logoLink = jobEntity.logoUrl,
        jobTimeRelevanceTag = jobEntity.jobTimeRelevanceTag,
        jobType = jobEntity.jobType,
        isPartTime = jobEntity.isPartTime,
        isFullTime = jobEntity.isFullTime,
        isWorkFromHome = jobEntity.isWorkFromHome,
        eligibleUkOnly = jobEntity.eligibleUkOnly,
        isTrainingCourse = jobEntity.isTrainingCourse,
        postedOn = jobEntity.postedOn?.let { Date(it) },
        expiryOn = jobEntity.expiryOn?.let { Date(it) },
        actionDate = jobEntity.actionDate?.let { Date(it) },
        appliedOn = jobEntity.appliedOn?.let { Date(it) },
        skills = skillEntities.toSkills(),
        statuses =
            if (jobEntity.statuses.isNotEmpty()) {
                // Statuses are stored as comma-separated JobStatus ordinals
                jobEntity.statuses.split(",")
                    .map { JobStatus2.values()[it.trim().toInt()] }
                    .toSet()
            } else {
                // An empty string means no statuses. Splitting it would give one empty piece that
                // fails toInt, so this branch is required.
                emptySet()
            },
        brandedDetails = toBrandedJobDetails(jobEntity.brandedDetails, brandedJobMediaEntities),
        location = jobEntity.location?.let { Location(it.latitude, it.longitude) },
        jobState = jobEntity.jobState,
        questions =
            jobQuestionEntities.map {
                // Questions keep the order of jobQuestionEntities.
                ScreeningQuestion(
                    id = it.id,
                    jobId = it.jobId,
                    question = it.question,
                    type =
                        if (it.isKiller) {
                            // Only killer rows carry isExpectedAnswer, as expectedAnswer.
                            ScreeningQuestionType.Killer(
                                expectedAnswer = it.isExpectedAnswer,
                            )
                        } else {
                            // For non-killer rows, isExpectedAnswer is not used.
                            ScreeningQuestionType.Regular
                        },
                )
            },
        emailForApplications = jobEntity.emailForApplications,
        applicationStatus = jobEntity.applicationStatus,
        applicationStatusUpdatedOn = jobEntity.applicationStatusUpdatedOn,
        rank = jobEntity.rank,
        queryId = jobEntity.queryId,
        ouTierId = jobEntity.ouTierId,
        ouType = jobEntity.ouType,
        recruiterId = jobEntity.recruiterId,
        ouId = jobEntity.ouId,
        externalLink = jobEntity.externalLink,
    )

/**
 * Skills, screening questions and branded media items have no field in JobEntity and are not
 * carried over. Of brandedDetails, only the appearance is kept. Dates become epoch milliseconds
 * via Date.time.
 */
fun Job.toJobEntity(): JobEntity {
    // indexOf returns each status's declaration index, the same index toJob reads back. So
    // {values()[0], values()[2]} becomes "0,2", and an empty set becomes "". Reordering or
    // inserting JobStatus2 constants changes how already stored strings decode.
    val statusValues = JobStatus2.values()
    return JobEntity(
        jobId = jobId,
        jobTitle = jobTitle,
        shortDisplaySalary = shortDisplaySalary,
        displaySalary = displaySalary,
        displayLocation = displayLocation,
        description = description,
        companyName = companyName,
        logoUrl = logoLink,
        jobTimeRelevanceTag = jobTimeRelevanceTag,
        jobType = jobType,
        isPartTime = isPartTime,
        isFullTime = isFullTime,
        isWorkFromHome = isWorkFromHome,
        isTrainingCourse = isTrainingCourse,
        isExternal = isExternal,
        eligibleUkOnly = eligibleUkOnly,
        postedOn = postedOn?.time,
        expiryOn = expiryOn?.time,
        appliedOn = appliedOn?.time,
        actionDate = actionDate?.time,
        jobLink = jobLink,
        // Statuses are stored as comma-separated JobStatus ordinals
        statuses = statuses.map { statusValues.indexOf(it) }.joinToString(","),
        brandedDetails = brandedDetails?.appearance?.let { BrandedJobEntity.fromAppearance(it) },
        location = location?.let { JobLocation(it.latitude, it.longitude) },
        jobState = jobState,
        coverLetterPreference = coverLetterPreference,
        emailForApplications = emailForApplications,
        applicationStatus = applicationStatus,
        applicationStatusUpdatedOn = applicationStatusUpdatedOn,
        rank = rank,
        queryId = queryId,
        ouTierId = ouTierId,
        ouType = ouType,
        recruiterId = recruiterId,
        ouId = ouId,
        externalLink = externalLink,
    )
}

/**
 * Returns null whenever brandedJob is null, whatever media holds. Otherwise it builds the
 * appearance from the banner image and color, and turns each media row into a content item in list
 * order.
 */
fun toBrandedJobDetails(
    brandedJob: BrandedJobEntity?,
    media: List<BrandedJobMediaEntity>,
): BrandedJobDetails? {
    return brandedJob?.let { branded ->
        BrandedJobDetails(
            appearance =
                BrandedJobAppearance.create(
                    imageUrl = branded.bannerImageUrl,
                    color = branded.color,
                ),
            content =
                media.map {
                    // Both URLs are copied as stored, with no filtering.
                    BrandedJobMediaItem(imageUrl = it.imageUrl, videoUrl = it.videoUrl)
                },
        )
    }
}
