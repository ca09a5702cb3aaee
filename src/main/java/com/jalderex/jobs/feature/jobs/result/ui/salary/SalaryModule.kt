/*
 * Registers the salary feature's objects with Koin: the salary range use case, its
 * remote-config-backed configuration, the visibility policy and the Retrofit service for average
 * salaries. Every entry is a factory, so each lookup builds a new instance, and the module is not
 * created eagerly at start.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.components.thirdparty.RemoteConfig
import com.jalderex.jobs.feature.jobs.result.ui.salary.api.AverageSalaryService
import com.jalderex.jobs.feature.jobs.result.ui.salary.config.AverageSalaryFeatureConfigurationImpl
import com.jalderex.jobs.feature.jobs.result.ui.salary.config.SalaryConfig
import com.jalderex.jobs.feature.jobs.result.ui.salary.usecase.AverageSalaryUseCaseImpl
import com.jalderex.jobs.feature.jobs.result.ui.salary.usecase.SalaryFilterPredicate
import com.jalderex.jobs.feature.jobs.result.ui.salary.usecase.SalaryRangeUseCase
import com.jalderex.jobs.feature.jobs.result.ui.salary.usecase.SalaryVisibilityPolicy
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun createModule(): Module = module(createdAtStart = false) {

    // Koin resolves both constructor arguments by type from the graph each time the use case is
    // requested.
    factory<SalaryRangeUseCase> {
        AverageSalaryUseCaseImpl(
            averageSalaryAPI = get(),
            averageSalaryFeatureConfiguration = get()
        )
    }

    factory<SalaryConfig> {
        AverageSalaryFeatureConfigurationImpl(
            appConfig = get<RemoteConfig>()
        )

    }

    factory<SalaryVisibilityPolicy> {
        SalaryFilterPredicate()
    }

    // The service is built on the OkHttpClient registered under the HTTP_CLIENT_WITH_AUTH_TOKEN
    // qualifier, and Koin throws when the service is requested if no client with that name is
    // registered.
    factory {
        Retrofit.Builder().configureRetrofit(this)
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(AverageSalaryService::class.java)
    }
}
