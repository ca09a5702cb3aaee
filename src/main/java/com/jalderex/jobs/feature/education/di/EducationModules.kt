/*
 * Wires the education data layer into Koin and groups it with the card, education and validation
 * modules. The storage binding pulls in the user profile service, the DAO and the API. The DAO
 * comes from the shared ApplicationDataBase, and the API is a Retrofit proxy built on a named
 * OkHttpClient. The single bindings share one instance each, while the factory bindings build a
 * new object on every request.
 */
package com.jalderex.jobs.feature.education.di

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.education.data.EducationRepositoryImpl
import com.jalderex.jobs.feature.education.data.EducationStorage
import com.jalderex.jobs.feature.education.data.api.EducationApi
import com.jalderex.jobs.feature.education.data.db.EducationDao
import com.jalderex.jobs.feature.education.domain.EducationCompletion
import com.jalderex.jobs.feature.education.domain.EducationFeatureConfigurationImpl
import com.jalderex.jobs.feature.education.domain.usecase.DeleteEducation
import com.jalderex.jobs.feature.education.domain.usecase.GetEducationUseCaseImpl
import com.jalderex.jobs.feature.education.presentation.card.educationCardModule
import com.jalderex.jobs.feature.profile.userprofile.UserProfileService
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

private val educationDataModule = module {

    // Koin resolves this lazily on first request, so it can depend on the DAO and API bindings
    // declared below it.
    single<EducationStorage> {
        val userProfileService = get<UserProfileService>()
        val educationDao = get<EducationDao>()
        val educationApi = get<EducationApi>()
        EducationRepositoryImpl(userProfileService, educationApi, educationDao)
    }

    single<EducationDao> { get<ApplicationDataBase>().educationDao() }

    // The API uses the HTTP client that attaches the auth token
    single<EducationApi> {
        // configureRetrofit receives this definition scope, so it can resolve further dependencies
        // from Koin.
        Retrofit.Builder()
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .configureRetrofit(this)
            .build()
            .create(EducationApi::class.java)
    }

    // Each resolution builds a fresh instance, and get() infers its dependency type from the
    // constructor parameter.
    factory<DeleteEducation> { GetEducationUseCaseImpl(get()) }

    factory<EducationCompletion> { EducationFeatureConfigurationImpl(get()) }

}

/**
 * Callers load this list together, because a get() whose binding lives in an unloaded module fails
 * when it resolves.
 */
val educationModules = listOf(educationDataModule, educationCardModule, educationModule, validationModule)
