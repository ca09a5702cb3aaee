package com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects;

/**
 * Marker type with no members. EndOfResults, NoJobsFoundAfterUserAction and NoMoreExactMatchedJobs
 * implement it.
 */
public interface ListStateViewObject {
}
