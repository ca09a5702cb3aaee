package com.jalderex.jobs.feature.profile.profilevisibility.data;

import kotlinx.coroutines.flow.Flow;

public interface ProfileVisibilitySource {
    /**
     * Flow of profile visibility values for collectors.
     */
    Flow observeVisibility();
}
