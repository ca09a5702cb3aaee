package com.jalderex.jobs.feature.profile.userprofile

/**
 * Status the loader writes to the state holder while the profile is collected: Failed when a
 * load starts, GuestProfile once the signed-in profile has loaded, Loading at first and when the
 * load fails.
 */
sealed class ProfileFetchResult {
    data object GuestProfile : ProfileFetchResult()
    data object Loading : ProfileFetchResult()
    data object Failed : ProfileFetchResult()
}
