/*
 * Registers in Koin the transparency config and the named interceptor, which is built from the
 * named base API URL and that config.
 */
package com.jalderex.jobs.components.network.transparency

import okhttp3.Interceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module

val transparencyModule = module {
    // factory makes a new config on each lookup, and these configs share state only through device
    // storage.
    factory {
        CertificateTransparencyConfig(
            deviceStorage = get()
        )
    }
    factory<Interceptor>(named("CERTIFICATE_TRANSPARENCY_INTERCEPTOR")) {
        createInterceptor(
            baseApiUrl = get(named("BASE_API_URL")),
            config = get()
        )
    }
}
