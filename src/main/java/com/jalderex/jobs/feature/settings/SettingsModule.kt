/*
 * Builds the Koin graph for the settings feature: a view model, a SettingsDataSource backed by
 * UserDataCleaner, and an AppVersion provider. It is then bundled with the account, email,
 * password, notification, appearance and consent modules.
 */
package com.jalderex.jobs.feature.settings

import com.jalderex.jobs.components.thirdparty.onetrust.koinModule
import com.jalderex.jobs.feature.settings.account.accountSettingsModule
import com.jalderex.jobs.feature.settings.account.changeemail.changeEmailModule
import com.jalderex.jobs.feature.settings.account.changepassword.ChangePasswordModule
import com.jalderex.jobs.feature.settings.appearance.appearanceModule
import com.jalderex.jobs.feature.settings.notifications.notificationsModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun createSettingsModule(): Module {
    return module {
        // Koin resolves each get() by the parameter type at its position, so these calls follow
        // the order of SettingsViewModel's constructor.
        viewModel {
            SettingsViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        // A factory creates a new UserDataCleaner on each request. The third argument resolves
        // only if a dispatcher is registered under this exact qualifier name.
        factory<SettingsDataSource> {
            UserDataCleaner(
                get(),
                get(),
                get(named("IO DISPATCHER")),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        factory<AppVersion> {
            AppVersionProvider()
        }
    }
}

/**
 * Returns the settings modules together, so a caller loads the whole feature with one list.
 */
fun getModules(): List<Module> {
    return listOf(
        createSettingsModule(),
        accountSettingsModule(),
        changeEmailModule(),
        ChangePasswordModule.createModule(),
        notificationsModule(),
        appearanceModule(),
        koinModule,
    )
}
