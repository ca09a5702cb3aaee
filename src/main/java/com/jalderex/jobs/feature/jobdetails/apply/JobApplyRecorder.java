package com.jalderex.jobs.feature.jobdetails.apply;

import com.jalderex.jobs.feature.jobs.data.Job;

import kotlin.coroutines.d;

/**
 * Records an application for a job, with its external and login flags.
 */
public interface JobApplyRecorder {
    Object recordApplication(Job job, boolean isExternal, boolean isLoggedIn, d continuation);
}
