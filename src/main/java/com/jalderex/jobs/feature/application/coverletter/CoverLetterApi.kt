package com.jalderex.jobs.feature.application.coverletter

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.a
import retrofit2.http.p

interface CoverLetterApi {

    /**
     * Both type arguments are Unit, so neither a success body nor an error body is read.
     */
    @p("profiles/current/coverletter/")
    suspend fun updateCoverLetter(
        @a updateCoverLetterRequest: UpdateCoverLetterRequest,
    ): NetworkResponse<Unit, Unit>
}
