package com.jalderex.jobs.feature.cv.status;

import kotlinx.coroutines.flow.Flow;

/**
 * Untyped stream of CV status values, so collectors must cast each emission.
 */
public interface CvStatusProvider {
    Flow observeStatus();
}
