/*
 * Holds four composable lambdas as fixed properties of one object, so each lambda is created once
 * and the same instance is reused. The two item lambdas draw the job list header and a loading job
 * card whose padding comes from itemPadding(index). The other two render
 * DailyRecommendationsFilledState with the loading and with-jobs preview data.
 */
package com.jalderex.jobs.feature.dailyrecommendations.presentation.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.common.jobcard.JobCardLoading
import com.jalderex.jobs.feature.dailyrecommendations.presentation.test.RecommendationsPreviews

/**
 * Every member is a val lambda that captures nothing, so callers share it freely across
 * recompositions.
 */
internal object ComposableSingletonsDailyRecommendationsFilledState {

    // line 74 (lambda-1)
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        JobListHeader()
    }

    // line 189 (lambda-2)
    val lambda2: @Composable LazyItemScope.(Int) -> Unit = { index ->
        JobCardLoading(
            Modifier.padding(itemPadding(index)),
            16.dp
        )
    }

    // line 205 (lambda-3)
    val lambda3: @Composable () -> Unit = {
        DailyRecommendationsFilledState(
            RecommendationsPreviews.loading
        )
    }

    // line 215 (lambda-4)
    val lambda4: @Composable () -> Unit = {
        DailyRecommendationsFilledState(
            RecommendationsPreviews.withJobs
        )
    }
}
