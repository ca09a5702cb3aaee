/*
 * Koin module that connects current-user changes to the analytics trackers. The profile repository
 * is exposed as the CurrentUserObserver. That observer becomes the publisher of
 * UserProfileTracker. The tracker's target is a CompositeUserTracker holding every loaded
 * CurrentUserSource binding, here Braze and Firebase. Every definition is a factory, so each
 * lookup builds a new instance.
 */
package com.jalderex.jobs.components.analytics.currentuser

import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalderex.jobs.components.analytics.currentuser.modules.BrazeUserTracker
import com.jalderex.jobs.components.analytics.currentuser.modules.FirebaseTracker
import com.jalderex.jobs.components.analytics.currentuser.tracker.CompositeUserTracker
import com.jalderex.jobs.components.analytics.currentuser.tracker.CurrentUserObserver
import com.jalderex.jobs.components.analytics.currentuser.tracker.CurrentUserSource
import com.jalderex.jobs.components.analytics.currentuser.tracker.UserProfileTracker
import com.jalderex.jobs.components.network.register.TokenRefresher
import com.jalderex.jobs.components.storage.device.DeviceStorage
import com.jalderex.jobs.feature.profile.storage.UserProfileRepository
import com.jalderex.jobs.utils.uuid.UuidGenerator
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun createModule(): Module = module {
    // The profile repository serves as the observer of the current user
    factory<CurrentUserObserver> { get<UserProfileRepository>() }
    // getAll gathers each definition bound to CurrentUserSource, so a tracker is added to the
    // composite only by binding it below.
    factory {
        UserProfileTracker(
            Dispatchers.Default,
            userProfilePublisher = get<CurrentUserObserver>(),
            currentUserIdTrackerModule = CompositeUserTracker(getAll<CurrentUserSource>())
        )
    }

    // The TokenRefresher is used only for the device app ref that identifies anonymous users.
    factory {
        BrazeUserTracker(
            braze = get<Braze>(),
            deviceAppRefProvider = get<TokenRefresher>(),
            deviceStorage = get<DeviceStorage>(),
            uuidGenerator = get<UuidGenerator>(),
        )
    } bind CurrentUserSource::class

    factory {
        FirebaseTracker(
            firebaseAnalytics = get<FirebaseAnalytics>()
        )
    } bind CurrentUserSource::class
}
