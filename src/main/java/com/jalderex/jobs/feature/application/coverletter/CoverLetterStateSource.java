package com.jalderex.jobs.feature.application.coverletter;

import kotlinx.coroutines.flow.Flow;

public interface CoverLetterStateSource {
    /**
     * Collect the returned Flow to receive cover letter state as it changes.
     */
    Flow observeState();
}
