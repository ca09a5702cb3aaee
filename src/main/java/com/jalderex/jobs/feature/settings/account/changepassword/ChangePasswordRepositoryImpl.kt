/*
 * Turns the change-password network response into a PasswordUpdateState for callers.
 */
package com.jalderex.jobs.feature.settings.account.changepassword

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.settings.account.changepassword.api.ChangePasswordApi
import com.jalderex.jobs.feature.settings.account.changepassword.api.ChangePasswordCredentials

class ChangePasswordRepositoryImpl(
    private val changePasswordApi: ChangePasswordApi,
) : ChangePasswordRepository {

    /**
     * HTTP 400 maps to BadRequestState and any other HTTP code to the generic failure. The
     * HttpError branch must stay ahead of the general Failure branch, which catches every other
     * Failure subtype.
     */
    override suspend fun changePassword(credentials: ChangePasswordCredentials): PasswordUpdateState =
        when (val response = changePasswordApi.changePassword(credentials)) {
            is NetworkResponse.Success ->
                PasswordUpdateState.SuccessState
            is NetworkResponse.Failure.HttpError ->
                if (response.httpCode == 400) PasswordUpdateState.FailureState.BadRequestState else PasswordUpdateState.FailureState.GenericFailureState
            is NetworkResponse.Failure -> PasswordUpdateState.FailureState.GenericFailureState
        }
}
