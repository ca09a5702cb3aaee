/*
 * Registers the analytics stack in a Koin module: SDK entry points (Firebase, AppsFlyer, Braze) as
 * singletons, then trackers built from them. All leaf trackers and composites share the
 * AnalyticsToggle type, so each is told apart only by a type qualifier. The composites fetch their
 * members through those qualifiers. Koin resolves definitions lazily on first request, so
 * declaration order inside the block does not matter.
 */
package com.jalderex.jobs.components.analytics

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.FirebasePerformance
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.analytics.events.FirebaseAnalyticsTracker
import com.jalderex.jobs.components.analytics.events.appsflyer.AppsFlyerEventTracker
import com.jalderex.jobs.components.analytics.events.appsflyer.AppsFlyerIdentityProvider
import com.jalderex.jobs.components.analytics.events.appsflyer.AppsFlyerIds
import com.jalderex.jobs.components.analytics.tracker.AnalyticsToggle
import com.jalderex.jobs.components.analytics.tracker.AppsFlyerTracker
import com.jalderex.jobs.components.analytics.tracker.BrazeTracker
import com.jalderex.jobs.components.analytics.tracker.CompositeTracker
import com.jalderex.jobs.components.analytics.tracker.CrashlyticsTracker
import com.jalderex.jobs.components.analytics.tracker.PerformanceTracker
import com.jalderex.jobs.components.thirdparty.AppsFlyerInitializer
import com.jalderex.jobs.components.thirdparty.braze.BrazeFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun analyticsModule(): Module = module {
    single<FirebaseAnalytics> { FirebaseAnalytics.getInstance(get<Context>()) }
    single<FirebasePerformance> { FirebasePerformance.getInstance() }
    single<FirebaseCrashlytics> { FirebaseCrashlytics.getInstance() }
    single<FirebaseMessaging> { FirebaseMessaging.getInstance() }
    single<FirebaseInstallations> { FirebaseInstallations.getInstance() }
    // Resolves Braze from the definition below when AppsFlyer is first requested, so AppsFlyer
    // setup also creates the Braze instance.
    single<AppsFlyerLib> { AppsFlyerInitializer(get<Application>(), get<Braze>()).initAppsFlyer() }
    single<Braze> { BrazeFactory(get<Application>()).createBraze() }
    // A factory, so every request builds a new consent object. The class here is the one in the
    // analytics package, not the events-package tracker imported for the event handler.
    factory<AnalyticsConsent> {
        com.jalderex.jobs.components.analytics.FirebaseAnalyticsTracker(get())
    }
    factory<AppsFlyerIds> {
        AppsFlyerIdentityProvider(get<Context>(), get<AppsFlyerLib>())
    }
    // Wraps the events-package FirebaseAnalyticsTracker in the AppsFlyer tracker, giving one
    // shared handler.
    single<AnalyticsEventHandler> { AppsFlyerEventTracker(FirebaseAnalyticsTracker(get()), get()) }
    // Composite trackers, each registered under its own marker type qualifier
    single<AnalyticsToggle>(named<AnalyticsUserProperty>()) {
        // Groups the event handler with the Crashlytics and Performance toggles, so one call
        // reaches all three.
        CompositeTracker(
            listOf<AnalyticsToggle>(
                get<AnalyticsEventHandler>(),
                get<AnalyticsToggle>(named<CrashlyticsTracker>()),
                get<AnalyticsToggle>(named<PerformanceTracker>()),
            ),
        )
    }
    // Single-member composites keep the same CompositeTracker shape as the group above.
    single<AnalyticsToggle>(named<AnalyticsFlag>()) { CompositeTracker(listOf(get<AnalyticsToggle>(named<BrazeTracker>()))) }
    single<AnalyticsToggle>(named<AnalyticsMarker>()) { CompositeTracker(listOf(get<AnalyticsToggle>(named<AppsFlyerTracker>()))) }
    // Leaf trackers are qualified by their own class; an unqualified get<AnalyticsToggle>() cannot
    // select them.
    single<AnalyticsToggle>(named<CrashlyticsTracker>()) { CrashlyticsTracker(get<FirebaseCrashlytics>()) }
    single<AnalyticsToggle>(named<PerformanceTracker>()) { PerformanceTracker(get<FirebasePerformance>()) }
    single<AnalyticsToggle>(named<BrazeTracker>()) { BrazeTracker(get<Context>()) }
    single<AnalyticsToggle>(named<AppsFlyerTracker>()) { AppsFlyerTracker(get<Context>(), get<AppsFlyerLib>()) }
}
