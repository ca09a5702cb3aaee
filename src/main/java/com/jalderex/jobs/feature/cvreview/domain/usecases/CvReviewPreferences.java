package com.jalderex.jobs.feature.cvreview.domain.usecases;

import kotlinx.coroutines.flow.Flow;

/**
 * Dismissed and enabled are separate flags, each with an untyped Flow and a setter.
 */
public interface CvReviewPreferences {
    Flow observeReviewDismissed();

    Flow observeReviewEnabled();

    void setReviewDismissed(boolean dismissed);

    void setReviewEnabled(boolean enabled);
}
