/*
 * Has no members, so implementing it adds only the type.
 */
package com.jalderex.jobs.feature.jobdetails.usecase

interface JobDetailsUseCase
