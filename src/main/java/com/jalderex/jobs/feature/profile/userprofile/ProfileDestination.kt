package com.jalderex.jobs.feature.profile.userprofile

/**
 * Each destination is a singleton. A check against Group matches both First and Second, so test
 * those first when they need different handling.
 */
sealed interface ProfileDestination {
    object Default : ProfileDestination

    sealed interface Group : ProfileDestination {
        object First : Group

        object Second : Group
    }
}
