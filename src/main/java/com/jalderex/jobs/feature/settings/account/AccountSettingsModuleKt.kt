/*
 * Wraps the account settings definitions in a Koin module for loading.
 */
package com.jalderex.jobs.feature.settings.account

import org.koin.dsl.module

fun accountSettingsModule() = module {
    AccountSettingsModuleDefinition.defineModule(this)
}
