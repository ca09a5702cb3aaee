/*
 * Fields the repository's save and update pass to ProfileApi; every field may be null.
 */
package com.jalderex.jobs.feature.profile

data class UserProfileForUpdate(
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val eligibleToWorkInUk: Boolean?,
    val country: String?,
    val locationName: String?,
    val currentPosition: String?
)
