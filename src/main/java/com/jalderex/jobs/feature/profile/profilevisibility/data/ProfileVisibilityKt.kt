/*
 * Reads a ProfileVisibility back as a Boolean; only Visible gives true.
 */
package com.jalderex.jobs.feature.profile.profilevisibility.data

fun ProfileVisibility.isVisible(): Boolean =
    when (this) {
        ProfileVisibility.Hidden -> false
        ProfileVisibility.Visible -> true
    }
