package com.jalderex.jobs.feature.applicationconfirmation.di

import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.applicationconfirmation.presentation.ApplicationConfirmationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Callers must pass jobId, from and externalJobLink in this order. The remaining seven arguments are
 * resolved by type from loaded modules.
 */
val presentationModule = module {
    // The first three arguments come from the parameters passed when the view model is requested
    viewModel { (jobId: Long, from: UserCameToJobFrom, externalJobLink: String) ->
        ApplicationConfirmationViewModel(
            jobId,
            from,
            externalJobLink,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
