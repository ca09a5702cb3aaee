package com.jalderex.jobs.feature.application.coverletter;

import kotlin.coroutines.Continuation;

public interface CoverLetterEditor {
    /**
     * Suspend call that saves a draft. getMaxLength returns the length limit as a plain
     * synchronous int.
     */
    Object saveDraft(CoverLetterOption coverLetterOption, Continuation continuation);
    int getMaxLength();
}
