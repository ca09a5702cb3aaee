package com.jalderex.jobs.components.analytics.currentuser.tracker

interface CurrentUserSource {
    /**
     * Both suspend, so callers must run them inside a coroutine.
     */
    suspend fun setAnonymousUser()

    suspend fun setCurrentUserId(userId: Long)
}
