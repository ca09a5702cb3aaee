/*
 * A Koin module that registers the review types as factories, so every lookup builds a new
 * instance. Each lookup also resolves its dependencies through get().
 */
package com.jalderex.jobs.feature.feedback.review

import org.koin.dsl.module

fun createReviewModule() = module {
    factory<ReviewRepository> {
        GooglePlayReviewMechanism(
            get(),
            context = get()
        )
    }

    factory<ReviewDataSource> {
        AskUserForReviewUseCaseImpl(
            deviceStorage = get(),
            askUserForReviewMechanism = get(),
            askUserForReviewConfig = get()
        )
    }

    factory<ReviewState> {
        AskUserForReviewConfigImpl(
            appConfig = get()
        )
    }
}
