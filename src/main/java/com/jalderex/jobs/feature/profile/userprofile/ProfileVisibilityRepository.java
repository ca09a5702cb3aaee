package com.jalderex.jobs.feature.profile.userprofile;

import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ProfileVisibilityRepository {
    Flow observeVisibility();

    /**
     * Takes a visibility and a separate flag; both go to the implementation.
     */
    Object updateVisibility(ProfileVisibility profileVisibility, boolean flag, Continuation continuation);
}
