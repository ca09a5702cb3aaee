package com.jalderex.jobs.feature.profile.cv;

import kotlinx.coroutines.flow.Flow;

public interface CvStatusSource {
    /**
     * Flow of CV state; collect it to follow changes.
     */
    Flow observeCv();
}
