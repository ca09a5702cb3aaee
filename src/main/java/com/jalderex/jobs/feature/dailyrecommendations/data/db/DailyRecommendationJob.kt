/*
 * Bundles one daily recommendation record with its job and that job's branded media, questions and
 * skills.
 */
package com.jalderex.jobs.feature.dailyrecommendations.data.db

import com.jalderex.jobs.feature.jobs.data.entity.BrandedJobMediaEntity
import com.jalderex.jobs.feature.jobs.data.entity.JobEntity
import com.jalderex.jobs.feature.jobs.data.entity.JobQuestionsEntity
import com.jalderex.jobs.feature.jobs.data.entity.JobSkillEntity

data class DailyRecommendationJob(

    val dailyRecommendationsEntity: DailyRecommendationsEntity,

    var job: JobEntity,

    val brandedJobMedia: List<BrandedJobMediaEntity>,

    val jobQuestions: List<JobQuestionsEntity>,

    val skills: List<JobSkillEntity>,
)
