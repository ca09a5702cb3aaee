/*
 * Registers the CV review ViewModel, along with the use cases and the preferences holder. The
 * ViewModel takes a CvReviewInputState supplied by the caller at lookup time and resolves its
 * other five arguments from Koin. The use cases are rebuilt on each lookup. One preferences holder
 * is shared and observes the process-wide lifecycle.
 */
package com.jalderex.jobs.feature.cvreview.di

import androidx.lifecycle.ProcessLifecycleOwner
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewClosedStateHolder
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewFetchUseCase
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewFetchUseCaseImpl
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewPreferences
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewSaveUseCase
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewStatusUseCaseImpl
import com.jalderex.jobs.feature.cvreview.presentation.CvReviewInputState
import com.jalderex.jobs.feature.cvreview.presentation.CvReviewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val presentationModule: Module = module {
    // The input state is passed in as the first definition parameter
    viewModel { (inputState: CvReviewInputState) ->
        CvReviewViewModel(inputState, get(), get(), get(), get(), get())
    }
    factory<CvReviewFetchUseCase> { CvReviewFetchUseCaseImpl(get()) }
    factory<CvReviewSaveUseCase> { CvReviewStatusUseCaseImpl(get(), get(), get()) }
    // ProcessLifecycleOwner.get() runs when this single is first resolved, not when the module is
    // loaded.
    single<CvReviewPreferences> { CvReviewClosedStateHolder(ProcessLifecycleOwner.get().lifecycle) }
}
