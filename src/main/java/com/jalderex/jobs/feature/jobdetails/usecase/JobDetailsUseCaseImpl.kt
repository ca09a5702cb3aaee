/*
 * Implements JobDetailsUseCase, taking a JobsRepository and a JobDetailsApi as constructor
 * dependencies.
 */
package com.jalderex.jobs.feature.jobdetails.usecase

import com.jalderex.jobs.feature.jobs.data.JobDetailsApi
import com.jalderex.jobs.feature.jobs.data.JobsRepository

class JobDetailsUseCaseImpl(
    private val jobsRepository: JobsRepository,
    private val jobApi: JobDetailsApi,
) : JobDetailsUseCase
