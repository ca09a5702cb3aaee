/*
 * A section is pending while Loading or Empty and otherwise Complete; SectionPending groups the
 * unfinished cases.
 */
package com.jalderex.jobs.feature.profile.userprofile

sealed class ProfileSectionState {
    sealed class SectionPending : ProfileSectionState() {
        object Loading : SectionPending()
        object Empty : SectionPending()
    }
    object Complete : ProfileSectionState()
}
