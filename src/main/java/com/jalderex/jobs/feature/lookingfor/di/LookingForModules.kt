/*
 * Registers the looking-for feature's data layer with Koin. The repository, the AutoUpdateApi
 * Retrofit service and the DAO are singles, so every consumer shares one instance, while the two
 * use cases are factories and are rebuilt on each injection. Koin resolves each get() only when an
 * instance is first requested, so the order of definitions inside a module does not matter.
 */
package com.jalderex.jobs.feature.lookingfor.di

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.desiredsalary.api.DesiredSalaryApi
import com.jalderex.jobs.feature.lookingfor.data.LookingForRepository
import com.jalderex.jobs.feature.lookingfor.data.LookingForRepositoryImpl
import com.jalderex.jobs.feature.lookingfor.data.api.AutoUpdateApi
import com.jalderex.jobs.feature.lookingfor.data.api.LookingForApi
import com.jalderex.jobs.feature.lookingfor.data.db.LookingForDao
import com.jalderex.jobs.feature.lookingfor.domain.usecases.LookingForEnabledCheck
import com.jalderex.jobs.feature.lookingfor.domain.usecases.LookingForFeatureConfigurationUseCaseImpl
import com.jalderex.jobs.feature.lookingfor.domain.usecases.SetLookingForEnabled
import com.jalderex.jobs.feature.lookingfor.domain.usecases.SetShouldAutoUpdateUseCaseImpl
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

private val dataModule = module {

    // Each of the four dependencies is looked up by type at creation, so LookingForApi and
    // DesiredSalaryApi must be declared in some module loaded alongside this one.
    single<LookingForRepository> {
        val autoUpdateApi = get<AutoUpdateApi>()
        LookingForRepositoryImpl(
            get<LookingForDao>(),
            get<LookingForApi>(),
            get<DesiredSalaryApi>(),
            autoUpdateApi,
        )
    }

    single<AutoUpdateApi> {
        // The named qualifier must match the one the authenticated OkHttpClient was registered
        // under, or resolution fails at runtime.
        Retrofit.Builder()
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .configureRetrofit(this)
            .build()
            .create(AutoUpdateApi::class.java)
    }

    single<LookingForDao> {
        get<ApplicationDataBase>().lookingForDao()
    }

    // The argument's type is inferred from the implementation's constructor parameter.
    factory<LookingForEnabledCheck> {
        LookingForFeatureConfigurationUseCaseImpl(get())
    }

    factory<SetLookingForEnabled> {
        SetShouldAutoUpdateUseCaseImpl(get())
    }
}

/**
 * presentationModule resolves its dependencies from the same Koin context, so all three modules
 * are meant to be loaded together.
 */
val modules = listOf(
    dataModule,
    presentationModule,
    lookingForModule,
)
