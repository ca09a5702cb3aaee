/*
 * Defines the Koin graph for the app's OkHttp clients. A single base client carries the
 * certificate-transparency network interceptor, the timeouts, optional host rewriting, and either
 * logging or ReleaseInterceptor. A factory hands out a fresh builder copied from that base. Each
 * of the two named clients therefore starts from the base configuration and adds its own
 * interceptors without changing the others.
 */
package com.jalderex.jobs.components.network

import com.jalderex.jobs.components.environment.EnvironmentProvider
import com.jalderex.jobs.components.network.register.RegisterDeviceInterceptor
import com.jalderex.jobs.feature.auth.UserProfileFetcher
import com.jalderex.jobs.feature.dev.DevFlags
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val networkModule =
    module {
        single {
            val certificateTransparencyInterceptor = get<Interceptor>(named("CERTIFICATE_TRANSPARENCY_INTERCEPTOR"))

            val builder =
                OkHttpClient.Builder()
                    .addNetworkInterceptor(certificateTransparencyInterceptor)
                    .applyTimeouts()
            // Apply host interceptor if mock enabled or in legacy mode
            if (DevFlags.isMockEnabled() || DevFlags.isLegacyMode()) {
                builder.addBaseUrlInterceptor(
                    baseUrl = get<String>(named("BASE_API_URL")),
                    currentEnvironment = get<EnvironmentProvider>(),
                )
            }

            // use release interceptor when mocks are turned off
            if (DevFlags.isMockEnabled()) {
                builder.addLoggingInterceptor()
            } else {
                builder.addNetworkInterceptor(ReleaseInterceptor())
            }
            builder.build()
        }

        factory {
            // newBuilder copies the base client's interceptors and settings, and each request for
            // a builder gets a separate copy.
            get<OkHttpClient>().newBuilder()
        }

        single(named("HTTP_CLIENT_WITH_AUTH_TOKEN")) {
            get<OkHttpClient.Builder>()
                .addInterceptor(
                    AccessTokenInterceptor(
                        accessTokenManager = get<PostRegistrationApi>(),
                        signOutUseCase = get<UserProfileFetcher>(),
                    ),
                )
                .addInterceptor(get<RegisterDeviceInterceptor>())
                .addInterceptor(AppHeadersInterceptor())
                .build()
        }

        // Has no AccessTokenInterceptor, so requests from this client never fetch a token and
        // never trigger signOut.
        single(named("HTTP_CLIENT_TO_REGISTER_DEVICE")) {
            get<OkHttpClient.Builder>()
                .addInterceptor(AppHeadersInterceptor())
                .build()
        }
    }
