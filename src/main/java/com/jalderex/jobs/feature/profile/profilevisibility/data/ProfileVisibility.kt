/*
 * Two singleton states for profile visibility; fromBoolean maps true to Visible and false to
 * Hidden, mirroring isVisible.
 */
package com.jalderex.jobs.feature.profile.profilevisibility.data

sealed class ProfileVisibility {
    object Hidden : ProfileVisibility()
    object Visible : ProfileVisibility()

    companion object {
        fun fromBoolean(value: Boolean): ProfileVisibility =
            when (value) {
                true -> Visible
                false -> Hidden
            }
    }
}
