/*
 * Lists the places a job can be opened from, in a fixed declaration order.
 */
package com.jalderex.jobs.screens.jobs.application;

public enum UserCameToJobFrom {
    SAVED_JOBS,
    HIDDEN_JOBS,
    SEARCH_RESULT,
    SIMILAR_JOBS_JOB_DETAILS,
    RECOMMENDED_JOB_LIST,
    SIMILAR_JOBS_SEARCH_RESULT,
    APPLIED_JOBS,
    HOME;

    public static final UserCameToJobFrom[] allOrigins()  {
        // Each call builds a fresh array of all eight constants in declaration order, so a new
        // constant must also be added here.
        return new UserCameToJobFrom[] {
                SAVED_JOBS, HIDDEN_JOBS, SEARCH_RESULT, SIMILAR_JOBS_JOB_DETAILS,
                RECOMMENDED_JOB_LIST, SIMILAR_JOBS_SEARCH_RESULT, APPLIED_JOBS, HOME
        };
    }
}
