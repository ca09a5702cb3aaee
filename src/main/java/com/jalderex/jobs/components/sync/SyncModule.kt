/*
 * Declares the Koin wiring for synchronization. Each binding's factory is a named Function2
 * object, not a lambda. The list of sync sources is registered under a SyncSource qualifier, and
 * the SyncTarget definition looks that list up again by the same qualifier. syncModule() puts
 * three singletons and one factory into a single Koin module.
 */
package com.jalderex.jobs.components.sync

import com.jalderex.jobs.feature.jobdetails.logjobview.LogJobSync
import com.jalderex.jobs.feature.jobs.actions.data.db.JobActionDao
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionsSyncer
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

abstract class SyncModule {

    companion object {

        /**
         * Dispatchers.Default is fixed here rather than resolved from the scope, so the dispatcher
         * cannot be swapped through Koin.
         */
        object SyncServiceDefinition : Function2<Scope, ParametersHolder, SyncController> {
            override fun invoke(
                scope: Scope, parameters: ParametersHolder
            ): SyncController = SyncController(
                connectivity = scope.get(),
                syncManager = scope.get(),
                backgroundSyncScheduler = scope.get(),
                dispatcher = Dispatchers.Default
            )
        }

        object ActionsListDefinition : Function2<Scope, ParametersHolder, List<SyncSource>> {
            override fun invoke(
                scope: Scope, parameters: ParametersHolder
            ): List<SyncSource> = listOf<SyncSource>(
                JobActionsSyncer(
                    jobActionsRepository = scope.get<JobActionDao>(),
                    userActionsApiLazy = { scope.get() },
                    changeJobStateApi = { scope.get() },
                    savedJobsCountRepository = scope.get()
                ),
                LogJobSync(scope.get(), { scope.get() })
            )
        }

        object SyncRegistryDefinition : Function2<Scope, ParametersHolder, SyncTarget> {
            override fun invoke(
                scope: Scope, parameters: ParametersHolder
            ): SyncTarget = JobSynchronizer(
                jobs = scope.get(named<SyncSource>())
            )
        }

        object SyncFactoryDefinition : Function2<Scope, ParametersHolder, SyncListener> {
            override fun invoke(
                scope: Scope, parameters: ParametersHolder
            ): SyncListener = OfflineSyncScheduler(context = scope.get())
        }

        fun syncModule() = module {
            single(definition = SyncServiceDefinition)
            single<List<SyncSource>>(named<SyncSource>(), definition = ActionsListDefinition)
            single<SyncTarget>(definition = SyncRegistryDefinition)
            // Registered as a factory, so each request builds a new OfflineSyncScheduler instead
            // of sharing one.
            factory<SyncListener>(definition = SyncFactoryDefinition)
        }
    }
}
