/*
 * Declares the Retrofit call that PUTs the current profile's cover letter request body; neither
 * success nor error carries a payload.
 */
package com.jalderex.jobs.feature.application.coverletter

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.PUT

interface CoverLetterApi {

    @PUT("profiles/current/coverletter/")
    suspend fun updateCoverLetter(
        @Body updateCoverLetterRequest: UpdateCoverLetterRequest,
    ): NetworkResponse<Unit, Unit>
}
