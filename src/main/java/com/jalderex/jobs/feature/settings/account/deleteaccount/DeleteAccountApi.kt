/*
 * Declares the Retrofit call that removes the current profile with an HTTP DELETE request.
 */
package com.jalderex.jobs.feature.settings.account.deleteaccount

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.DELETE

interface DeleteAccountApi {
    @DELETE("profiles/current/")
    suspend fun deleteAccount(): NetworkResponse<Any, Any>
}
