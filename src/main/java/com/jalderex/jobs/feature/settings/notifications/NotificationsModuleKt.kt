/*
 * Declares the Koin module for the notifications settings feature. It wires the view model, the
 * repositories behind their interfaces, two Retrofit APIs on the authenticated HTTP client, and
 * two DAOs taken from the shared database.
 */
package com.jalderex.jobs.feature.settings.notifications

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.settings.notifications.api.ContactPreferencesApi
import com.jalderex.jobs.feature.settings.notifications.api.ContactPreferencesApi2
import com.jalderex.jobs.feature.settings.notifications.storage.NotificationsConfigDao
import com.jalderex.jobs.feature.settings.notifications.storage.PushSignOutDao
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

public fun notificationsModule(): Module = module {
  viewModel {
    // All eight constructor arguments are resolved by type, so each needs a matching definition in
    // a loaded module.
    NotificationsViewModel(get(), get(), get(), get(), get(), get(), get(), get())
  }
  factory<NotificationPreferencesRepository> {
    NotificationsRepositoryImpl(get(), get())
  }
  factory<NotificationSettingsSource> {
    NotificationsPushSignOutRepositoryDelegate(get())
  }
  // As a single, one editor instance is shared by every consumer, unlike the factory repositories,
  // which are created per request.
  single<NotificationSettingsEditor> {
    NotificationsPushSignOutRepositoryImpl(get(), get())
  }
  // As a factory, this builds a new Retrofit instance on every resolution, whereas
  // ContactPreferencesApi2 is built only once.
  factory<ContactPreferencesApi> {
    Retrofit.Builder().configureRetrofit(this)
        .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
        .build()
        .create(ContactPreferencesApi::class.java)
  }
  single<ContactPreferencesApi2> {
    Retrofit.Builder().client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN"))).configureRetrofit(this)
        .build()
        .create(ContactPreferencesApi2::class.java)
  }
  factory<NotificationsConfigDao> {
    get<ApplicationDataBase>().notificationSettingsDao()
  }
  single<PushSignOutDao> {
    get<ApplicationDataBase>().notificationPreferencesDao()
  }
}
