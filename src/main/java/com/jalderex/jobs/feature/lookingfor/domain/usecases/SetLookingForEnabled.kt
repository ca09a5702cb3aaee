/*
 * Declares a use case that suspends while setting the auto-update flag and returns an
 * AutoUpdateResult.
 */
package com.jalderex.jobs.feature.lookingfor.domain.usecases

import com.jalderex.jobs.feature.lookingfor.data.AutoUpdateResult

interface SetLookingForEnabled {
    suspend fun setShouldAutoUpdate(shouldAutoUpdate: Boolean): AutoUpdateResult
}
