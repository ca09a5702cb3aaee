/*
 * Koin module that gives one shared RemoteConfigService to anything asking for RemoteConfig.
 */
package com.jalderex.jobs.components.thirdparty

import org.koin.dsl.bind
import org.koin.dsl.module

fun thirdPartyModule() = module {
    single { RemoteConfigService() } bind RemoteConfig::class
}
