package com.jalderex.jobs.feature.profile.userprofile

/**
 * Status the loader writes to the state holder while the profile is collected.
 */
sealed class ProfileFetchResult {
    data object GuestProfile : ProfileFetchResult()
    data object Loading : ProfileFetchResult()
    data object Failed : ProfileFetchResult()
}
