/*
 * Builds fixed sample daily recommendations states once in a static initializer and exposes them
 * as static fields. Only withJobs holds job cards and the Question relevance state; loading,
 * withBookmarks and empty carry no cards, the Empty relevance state, and a different single
 * boolean flag set.
 */
package com.jalderex.jobs.feature.dailyrecommendations.presentation.test;

import com.jalderex.jobs.components.compose.common.jobcard.model.JobCardUI;
import com.jalderex.jobs.components.compose.common.jobcard.test.JobCardSamples;
import com.jalderex.jobs.feature.dailyrecommendations.presentation.DailyRecommendationsViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RecommendationsPreviews {
    public static final RecommendationsPreviews instance = new RecommendationsPreviews();
    /**
     * Two sample cards, the Android developer job then the senior engineer job, held as an untyped
     * list.
     */
    public static final List jobCards;
    public static final DailyRecommendationsViewModel.State withJobs;
    public static final DailyRecommendationsViewModel.State loading;
    public static final DailyRecommendationsViewModel.State withBookmarks;
    public static final DailyRecommendationsViewModel.State empty;
    public static final int maxJobCount;

    static {
        JobCardUI[] jobCardUIArr = new JobCardUI[2];
        JobCardSamples jobCardSamples = JobCardSamples.INSTANCE;
        jobCardUIArr[0] = jobCardSamples.getAndroidDeveloperJob();
        jobCardUIArr[1] = jobCardSamples.getSeniorEngineerJob();
        jobCards = CollectionsKt.listOf(jobCardUIArr);
        DailyRecommendationsViewModel.RelevanceQuestionState.Question question = DailyRecommendationsViewModel.RelevanceQuestionState.Question.INSTANCE;
        // This must follow the jobCards assignment, because static initializer steps run in order
        // and jobCards would still be null before it.
        withJobs = new DailyRecommendationsViewModel.State(false, false, false, jobCards, question);
        DailyRecommendationsViewModel.RelevanceQuestionState.Empty empty2 = DailyRecommendationsViewModel.RelevanceQuestionState.Empty.INSTANCE;
        // Loading, empty and withBookmarks set the first, second and third boolean respectively;
        // all three flags are false in withJobs.
        loading = new DailyRecommendationsViewModel.State(true, false, false, CollectionsKt.emptyList(), empty2);
        withBookmarks = new DailyRecommendationsViewModel.State(false, false, true, CollectionsKt.emptyList(), empty2);
        empty = new DailyRecommendationsViewModel.State(false, true, false, CollectionsKt.emptyList(), empty2);
        maxJobCount = 8;
    }

    public final DailyRecommendationsViewModel.State getWithJobs() {
        return withJobs;
    }

    public final DailyRecommendationsViewModel.State getLoading() {
        return loading;
    }
}
