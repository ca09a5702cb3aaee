/*
 * Result emitted by observeVisibility: the stored ProfileVisibility, or VisibilityError as the
 * error fallback.
 */
package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility

sealed class VisibilityResult {
    data class VisibilitySuccess(val profileVisibility: ProfileVisibility) : VisibilityResult()

    object VisibilityError : VisibilityResult()
}
