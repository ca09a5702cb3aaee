/*
 * Registers a Koin factory giving each SettingsSyncer request a new PrivacySettingsRepository
 * built on the container's ConsentRefresher.
 */
package com.jalderex.jobs.components.thirdparty.onetrust

import com.jalderex.jobs.feature.settings.PrivacySettingsRepository
import com.jalderex.jobs.feature.settings.SettingsSyncer
import org.koin.dsl.module

val koinModule = module {
    factory<SettingsSyncer> { PrivacySettingsRepository(get<ConsentRefresher>()) }
}
