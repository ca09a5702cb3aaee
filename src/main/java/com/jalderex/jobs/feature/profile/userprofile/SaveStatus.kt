/*
 * Done marks completion, while Loading, Saving, Failed and Error all fall under SavePending.
 */
package com.jalderex.jobs.feature.profile.userprofile

sealed class SaveStatus {
    sealed class SavePending : SaveStatus() {
        object Loading : SavePending()
        object Failed : SavePending()
        object Saving : SavePending()
        object Error : SavePending()
    }

    object Done : SaveStatus()
}
