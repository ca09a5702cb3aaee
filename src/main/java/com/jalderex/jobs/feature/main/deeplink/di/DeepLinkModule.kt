/*
 * Koin module wiring the deep-link chain: a host parser and a destination mapper feed a router for
 * string links, which the resolver wraps with two host names. An AppsFlyer-backed repository runs
 * on the app-lifecycle coroutine scope.
 */
package com.jalderex.jobs.feature.main.deeplink.di

import android.content.Context
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.main.deeplink.domain.AppsFlyerDeepLinkHandler
import com.jalderex.jobs.feature.main.deeplink.domain.DeepLinkRepository
import com.jalderex.jobs.feature.main.deeplink.domain.DeepLinkResolver
import com.jalderex.jobs.feature.main.deeplink.domain.DeepLinkResolverImpl
import com.jalderex.jobs.feature.main.deeplink.domain.FirstTimeUseTracker
import com.jalderex.jobs.feature.main.deeplink.domain.PendingLinkFetcher
import com.jalderex.jobs.feature.main.deeplink.domain.mapper.DeepLinkRouter
import com.jalderex.jobs.feature.main.deeplink.domain.mapper.HostDeepLinkMapper
import com.jalderex.jobs.feature.main.deeplink.domain.mapper.StringDeepLinkMapper
import com.jalderex.jobs.feature.main.deeplink.domain.mapper.UriDeepLinkMapper
import com.jalderex.jobs.feature.main.deeplink.domain.mapper.UriDeepLinkParser
import com.jalderex.jobs.feature.main.deeplink.domain.mapper.UriToDestinationMapper
import com.jalderex.jobs.feature.main.deeplink.presentation.DeeplinkViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val deepLinkModule = module {
    // single: one shared instance, built on first request.
    single<UriDeepLinkParser> {
        HostDeepLinkMapper()
    }

    single<UriDeepLinkMapper> {
        UriToDestinationMapper()
    }

    // The four arguments are resolved by type from loaded modules, and a missing binding fails at
    // resolution.
    single<StringDeepLinkMapper> {
        DeepLinkRouter(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Requires a scope registered under the name APP_LIFECYCLE_COROUTINE_SCOPE.
    single<DeepLinkRepository> {
        AppsFlyerDeepLinkHandler(
            get(),
            get(),
            get(named("APP_LIFECYCLE_COROUTINE_SCOPE"))
        )
    }

    // factory: a new resolver per request, reading both host strings from Context resources at
    // build time.
    factory<DeepLinkResolver> {
        val context: Context = get()
        val mapper: StringDeepLinkMapper = get()
        DeepLinkResolverImpl(
            mapper,
            listOf(
                context.getString(R.string.deeplink_host),
                context.getString(R.string.deeplink_host_branded)
            )
        )
    }

    // Also a factory, so each caller gets its own tracker instance.
    factory<PendingLinkFetcher> {
        FirstTimeUseTracker(
            get(),
            get(),
            get(),
        )
    }

    viewModel {
        DeeplinkViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
