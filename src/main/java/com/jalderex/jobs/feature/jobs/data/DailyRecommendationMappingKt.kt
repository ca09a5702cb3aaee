/*
 * Maps a stored daily recommendation to a Job through the shared toJob mapper.
 */
package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.feature.dailyrecommendations.data.db.DailyRecommendationJob

/**
 * Passes the recommendation's job row together with its skills, branded media and questions.
 */
fun DailyRecommendationJob.toJobFromDailyRecommendation(): Job =
    toJob(
        jobEntity = job,
        skillEntities = skills,
        brandedJobMediaEntities = brandedJobMedia,
        jobQuestionEntities = jobQuestions,
    )
