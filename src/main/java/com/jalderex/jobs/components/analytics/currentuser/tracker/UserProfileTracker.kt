/*
 * Keeps a CurrentUserSource in step with the observed current user. trackCurrentUserId launches,
 * on this scope, a collection that maps each user to its id, drops consecutive repeats and hands
 * each change to UserIdCollector, which sets the id or an anonymous user.
 */
package com.jalderex.jobs.components.analytics.currentuser.tracker

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class UserProfileTracker(
    dispatcher: CoroutineDispatcher,
    private val userProfilePublisher: CurrentUserObserver,
    private val currentUserIdTrackerModule: CurrentUserSource
) : CoroutineScope {
    /**
     * SupervisorJob stops one failing launched collection from cancelling the whole scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher

    fun trackCurrentUserId() {
        launch {
            userProfilePublisher.observeCurrentUser()
                .map { it?.userId }
                .distinctUntilChanged()
                .collect(UserIdCollector())
        }
    }

    private inner class UserIdCollector : FlowCollector<Long?> {
        override suspend fun emit(value: Long?) = handleUserId(value)

        private suspend fun handleUserId(userId: Long?) {
            // A null id is not forwarded; the user is set as anonymous instead.
            if (userId != null) {
                currentUserIdTrackerModule.setCurrentUserId(userId)
            } else {
                currentUserIdTrackerModule.setAnonymousUser()
            }
        }
    }
}
