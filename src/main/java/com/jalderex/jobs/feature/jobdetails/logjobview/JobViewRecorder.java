package com.jalderex.jobs.feature.jobdetails.logjobview;

import com.jalderex.jobs.feature.jobs.data.Job;

import kotlin.coroutines.d;

/**
 * Records that the given job was viewed.
 */
public interface JobViewRecorder {
    Object recordJobView(Job job, d continuation);
}
