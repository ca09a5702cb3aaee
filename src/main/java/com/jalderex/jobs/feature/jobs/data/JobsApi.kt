/*
 * Declares a Retrofit service whose single suspend call posts a job search and returns the count
 * result.
 */
package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.feature.jobs.data.json.JobCountResult
import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface JobsApi  {
	@POST("jobs/search/count/anonymous/")
	suspend fun countAnonymousJobs(
		@Body request: JobSearchRequest
	) : JobCountResult
}
