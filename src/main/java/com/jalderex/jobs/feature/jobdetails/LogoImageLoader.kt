/*
 * Builds a Glide request for the job's logo through loadImageWithVisibility, aimed at the logo
 * container in the fragment's binding.
 */
package com.jalderex.jobs.feature.jobdetails

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.loadImageWithVisibility

/**
 * Glide image loader for logo images with visibility management
 */
internal class LogoImageLoader(
    private val job: Job,
    private val fragment: JobDetailsFragment
) : (RequestManager) -> RequestBuilder<*> {
    /**
     * The logo link and container are read when invoked, not when the loader is built.
     */
    override fun invoke(requestManager: RequestManager): RequestBuilder<*> {
        return requestManager.loadImageWithVisibility(
            url = job.logoLink,
            container = fragment.binding.jobDetailsContentRoot.logoImageContainer
        )
    }
}
