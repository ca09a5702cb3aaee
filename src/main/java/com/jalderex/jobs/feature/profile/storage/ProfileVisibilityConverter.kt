/*
 * Turns ProfileVisibility into a Boolean and back by delegating to isVisible and
 * ProfileVisibility.fromBoolean.
 */
package com.jalderex.jobs.feature.profile.storage

import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import com.jalderex.jobs.feature.profile.profilevisibility.data.isVisible

class ProfileVisibilityConverter {
    fun toBoolean(profileVisibility: ProfileVisibility): Boolean {
        return profileVisibility.isVisible()
    }

    fun toProfileVisibility(visible: Boolean): ProfileVisibility {
        return ProfileVisibility.fromBoolean(visible)
    }
}
