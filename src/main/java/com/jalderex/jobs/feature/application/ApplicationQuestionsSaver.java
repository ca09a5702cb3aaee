package com.jalderex.jobs.feature.application;

import com.jalderex.jobs.feature.jobs.data.Job;

import kotlin.coroutines.Continuation;

public interface ApplicationQuestionsSaver {
    /**
     * Suspend call that stores the screening answers against the given job.
     */
    Object saveAnswers(Job job, ApplicationScreeningQuestions applicationScreeningQuestions, Continuation continuation);
}
