package com.jalderex.jobs.feature.dailyrecommendations.data.db

import com.jalderex.jobs.feature.jobs.data.entity.JobEntity

/**
 * Bundles one daily recommendation row with its job and that job's media, questions and skills.
 */
data class DailyRecommendationJob(

    val dailyRecommendationsEntity: DailyRecommendationEntity,

    var job: JobEntity,

    val brandedJobMedia: List<BrandedJobMedia>,

    val jobQuestions: List<JobQuestionsEntity>,

    val skills: List<JobSkillEntity>,
)
