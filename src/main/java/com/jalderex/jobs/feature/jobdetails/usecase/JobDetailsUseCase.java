package com.jalderex.jobs.feature.jobdetails.usecase;

/**
 * Marker type with no members.
 */
public interface JobDetailsUseCase {
}
