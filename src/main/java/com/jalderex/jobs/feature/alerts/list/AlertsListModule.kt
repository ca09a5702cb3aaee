/*
 * Registers the alerts-list dependencies with Koin: the view model takes four injected arguments,
 * the repository and the sectors store are shared singletons, and the existence checker is built
 * anew for each request.
 */
package com.jalderex.jobs.feature.alerts.list

import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.alerts.list.data.AlertExistenceChecker
import com.jalderex.jobs.feature.alerts.list.data.AlertsListSource
import com.jalderex.jobs.feature.alerts.list.data.AlertsRepository
import com.jalderex.jobs.feature.alerts.list.data.JobAlertsDataSourceImpl
import com.jalderex.jobs.feature.alerts.list.data.db.AlertSectorsStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val alertsListModule: Module = module {
    viewModel { JobAlertsListViewModel(get(), get(), get(), get()) }
    factory<AlertsListSource> { AlertExistenceChecker(get()) }
    single<AlertsRepository> { JobAlertsDataSourceImpl(get(), get(), get()) }
    // Reuses the DAO of the database instance resolved from Koin instead of building a separate
    // store.
    single<AlertSectorsStore> { get<ApplicationDataBase>().alertsDao() }
}
