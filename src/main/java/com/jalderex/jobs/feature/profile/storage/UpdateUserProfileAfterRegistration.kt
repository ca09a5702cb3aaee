/*
 * Holds the profile fields collected at registration, which UserProfileDao.saveRegistrationProfile
 * takes to store.
 */
package com.jalderex.jobs.feature.profile.storage

import com.jalderex.jobs.feature.profile.BooleanAnswer

data class UpdateUserProfileAfterRegistration(
    val cvVisible: Boolean,
    val currentPosition: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val eligibleToWorkInUk: BooleanAnswer,
    val country: String,
    val locationName: String,
) {
    /**
     * Declared in the body, so it is always 1 and is left out of equals, hashCode, toString and
     * copy.
     */
    val version: Int = 1
}
