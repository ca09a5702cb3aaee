/*
 * Builds the dev feature's Koin module, where each factory gives a new instance per lookup and the
 * view model receives two constructor arguments resolved by type.
 */
package com.jalderex.jobs.feature.dev

import com.google.firebase.installations.FirebaseInstallations
import com.jalderex.jobs.feature.dev.dbtest.DbTestDao
import com.jalderex.jobs.feature.dev.dbtest.DbTestRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun devModule(): Module = module {
    factory<DevSeeder> { FirebaseTokenProvider(get()) }
    factory<DevDataSource> { FirebaseInstallationIdProvider(get<FirebaseInstallations>()) }
    // Named arguments let this list differ from the constructor's parameter order, and each get()
    // resolves by that parameter's declared type.
    factory {
        DevRepository(
            getPushTokenUseCase = get(),
            getFirebaseInstanceIdUseCase = get(),
            certificateTransparencyConfig = get(),
            deviceAppRefStore = get(),
            testRecordUseCase = get(),
            environmentManager = get(),
        )
    }
    factory<DbTestDao> { DbTestRepositoryImpl(get()) }
    viewModel {
        DevViewModel(
            get(),
            get(),
        )
    }
}
