/*
 * Room relation result that loads a JobEntity together with its branded media, its questions and
 * its skills, each list gathered from child rows keyed to the job's id column.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import androidx.room.Embedded
import androidx.room.Relation

data class JobWithBrandedMedia(
    @Embedded
    val job: JobEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "jobId",
    )
    val brandedJobMedia: List<BrandedJobMediaEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "jobId",
    )
    val jobQuestions: List<JobQuestionsEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "jobId",
    )
    val skills: List<JobSkillEntity>
)
