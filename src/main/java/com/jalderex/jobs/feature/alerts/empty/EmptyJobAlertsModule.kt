/*
 * Registers JobAlertsEmptyViewModel with Koin, resolving its three constructor arguments from the
 * graph by type.
 */
package com.jalderex.jobs.feature.alerts.empty

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun emptyJobAlertsModule(): Module = module {
    viewModel {
        JobAlertsEmptyViewModel(
            get(),
            get(),
            get()
        )
    }
}
