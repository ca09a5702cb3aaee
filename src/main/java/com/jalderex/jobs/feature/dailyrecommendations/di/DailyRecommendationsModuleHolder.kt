/*
 * Wires the daily recommendations feature into Koin, binding each interface to its implementation
 * and deciding which instances are shared (single) and which are rebuilt on every lookup
 * (factory). Data flows from the view model through RecommendationsRepository to the single
 * DailyRecommendationsRepository, which reads the network through DailyRecommendationsApi and its
 * Retrofit service and reads the local database through a DAO. The shared state lives only in the
 * single definitions: the repository, RecommendationsStorage, the analytics factory and the two
 * mappers. Every factory consumer gets fresh wrappers around those same singles. Koin resolves
 * definitions lazily, so their order inside the block does not matter.
 */
package com.jalderex.jobs.feature.dailyrecommendations.di

import androidx.lifecycle.Lifecycle
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.compose.common.jobcard.mapper.JobCardMapper
import com.jalderex.jobs.components.compose.common.jobcard.mapper.JobCardUiMapperImpl
import com.jalderex.jobs.components.compose.common.jobstatus.mapper.JobStatusMapper
import com.jalderex.jobs.components.compose.common.jobstatus.mapper.JobStatusMapper2
import com.jalderex.jobs.components.logging.domain.usecases.EventLogsUseCases
import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.components.network.retrofit.mapper.NetworkExceptionMapper
import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.components.storage.device.DeviceStorage
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.dailyrecommendations.data.DailyRecommendationsRepository
import com.jalderex.jobs.feature.dailyrecommendations.data.DailyRecommendationsRepositoryImpl
import com.jalderex.jobs.feature.dailyrecommendations.data.api.DailyRecommendationsApi
import com.jalderex.jobs.feature.dailyrecommendations.data.api.DailyRecommendationsApiImpl
import com.jalderex.jobs.feature.dailyrecommendations.data.api.DailyRecommendationsService
import com.jalderex.jobs.feature.dailyrecommendations.data.storage.DeviceDailyRecommendationStorage
import com.jalderex.jobs.feature.dailyrecommendations.data.storage.DeviceJobRelevanceQuestionStorage
import com.jalderex.jobs.feature.dailyrecommendations.data.storage.RecommendationsDao
import com.jalderex.jobs.feature.dailyrecommendations.data.storage.RecommendationsStorage
import com.jalderex.jobs.feature.dailyrecommendations.domain.DailyRecommendationsConfig
import com.jalderex.jobs.feature.dailyrecommendations.domain.DailyRecommendationsUpdatesHandler
import com.jalderex.jobs.feature.dailyrecommendations.domain.DefaultDailyRecommendationsInteractor
import com.jalderex.jobs.feature.dailyrecommendations.domain.DefaultJobRelevanceQuestionHandler
import com.jalderex.jobs.feature.dailyrecommendations.domain.DefaultUpdateDailyRecommendationsUseCase
import com.jalderex.jobs.feature.dailyrecommendations.domain.FeatureFlagDailyRecommendationsConfig
import com.jalderex.jobs.feature.dailyrecommendations.domain.JobCardAnalyticsEventFactory
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsAnalytics
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsLoader
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsRepository
import com.jalderex.jobs.feature.dailyrecommendations.domain.UpdateDailyRecommendationsUseCase
import com.jalderex.jobs.feature.dailyrecommendations.presentation.DailyRecommendationsViewModel
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionRepository
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.providers.ResourceProvider

import kotlinx.coroutines.CoroutineScope

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

object DailyRecommendationsModuleHolder {
    /**
     * Registered with Koin elsewhere; any get() below fails at resolution time if its type or
     * qualifier has no definition in a loaded module.
     */
    val module =
        module {
            // Koin keeps one view model per ViewModelStoreOwner and builds a new one only when
            // that owner has none. Each explicit type argument selects the interface binding
            // declared below.
            viewModel {
                DailyRecommendationsViewModel(
                    dailyRecommendationsInteractor = get<RecommendationsRepository>(),
                    jobRelevanceQuestionInteractor = get<RecommendationsLoader>(),
                    eventLogsPostProviderUseCase = get<EventLogsUseCases>(),
                    userActionUseCase = get<JobActionRepository>(),
                    analyticsModelProvider = get<RecommendationsAnalytics>(),
                    analyticsEventsTracker = get<AnalyticsEventHandler>(),
                    jobCardUIMapper = get<JobCardMapper>(),
                    connectivity = get<ConnectivityChecker>(),
                    ga4EventProvider = get<AnalyticsTracker>(),
                    coroutineScope = get<CoroutineScope>(named("APP_LIFECYCLE_COROUTINE_SCOPE")),
                )
            }

            // As a single, one repository and its API and DAO are created on first request and
            // then reused by every interactor, loader and use case.
            single<DailyRecommendationsRepository> {
                DailyRecommendationsRepositoryImpl(
                    dailyRecommendationsApi = get(),
                    dailyRecommendationsDao = get<ApplicationDataBase>().dailyRecommendationsDao(),
                    networkResponseFailureMapper = get<NetworkExceptionMapper>(),
                )
            }

            // Only the single repository consumes this in the code here, so in practice it is
            // built once, together with that repository.
            factory<DailyRecommendationsApi> {
                DailyRecommendationsApiImpl(
                    dailyRecommendationsApiImpl = get(),
                    authentication = get(),
                )
            }

            // Each resolution builds a new Retrofit instance. configureRetrofit receives the Koin
            // scope, and the client comes from the definition named HTTP_CLIENT_WITH_AUTH_TOKEN.
            factory<DailyRecommendationsService> {
                Retrofit.Builder()
                    .configureRetrofit(this)
                    .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
                    .build()
                    .create(DailyRecommendationsService::class.java)
            }

            // The loader receives its own new DefaultDailyRecommendationsInteractor but shares the
            // single DailyRecommendationsRepository and RecommendationsStorage with every other
            // consumer.
            factory<RecommendationsLoader> {
                DefaultJobRelevanceQuestionHandler(
                    interactor = get<RecommendationsRepository>(),
                    repository = get<DailyRecommendationsRepository>(),
                    questionStorage = get<RecommendationsDao>(),
                    authentication = get<AuthRepository>(),
                )
            }

            // A new wrapper is built on each resolution, so only what it writes through
            // DeviceStorage is visible to other consumers, not its own fields.
            factory<RecommendationsDao> { DeviceJobRelevanceQuestionStorage(deviceStorage = get<DeviceStorage>()) }

            // Has no dependencies and is created once for the whole app.
            single<RecommendationsAnalytics> {
                JobCardAnalyticsEventFactory()
            }

            // Being a factory, the view model, the loader and the use case each hold a separate
            // interactor over the same single repository and storage.
            factory<RecommendationsRepository> {
                DefaultDailyRecommendationsInteractor(
                    repository = get<DailyRecommendationsRepository>(),
                    storage = get<RecommendationsStorage>(),
                )
            }

            // Built for the Lifecycle MainActivity passes, so the update runs each time the app
            // comes to the foreground; each activity gets its own handler.
            factory { (lifecycle: Lifecycle) ->
                DailyRecommendationsUpdatesHandler(
                    updateDailyRecommendationsUseCase = get<UpdateDailyRecommendationsUseCase>(),
                    dailyRecommendationsConfig = get<DailyRecommendationsConfig>(),
                    lifecycle = lifecycle,
                )
            }

            // Built per handler, since the handler factory above requests one each time.
            factory<UpdateDailyRecommendationsUseCase> {
                DefaultUpdateDailyRecommendationsUseCase(
                    dailyRecommendationsInteractor = get<RecommendationsRepository>(),
                )
            }

            // Rebuilt on each request. It reads its settings through FeatureFlagMapper.
            factory<DailyRecommendationsConfig> {
                FeatureFlagDailyRecommendationsConfig(
                    appConfigRepository = get<FeatureFlagMapper>(),
                )
            }

            // Single, so every interactor instance reads and writes the same storage object.
            single<RecommendationsStorage> { DeviceDailyRecommendationStorage(deviceStorage = get<DeviceStorage>()) }

            // Shared by JobCardUiMapperImpl below through get<JobStatusMapper>().
            single<JobStatusMapper> {
                JobStatusMapper2(
                    resourceProvider = get<ResourceProvider>(),
                )
            }

            // Single, so the view model and any other consumer use one mapper instance built from
            // the shared status mapper.
            single<JobCardMapper> {
                JobCardUiMapperImpl(
                    resourceProvider = get<ResourceProvider>(),
                    jobStatusesUIMapper = get<JobStatusMapper>(),
                )
            }
        }
}
