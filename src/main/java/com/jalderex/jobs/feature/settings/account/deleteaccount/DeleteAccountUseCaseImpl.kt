/*
 * Deletes the current profile on the server and turns the NetworkResponse into a
 * DeleteAccountResult. On success it runs a fixed local sequence through the injected auth,
 * settings and event-sender collaborators before reporting success. On a failure it returns at
 * once without calling any of them.
 */
package com.jalderex.jobs.feature.settings.account.deleteaccount

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.auth.AuthRefreshSender
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.settings.SettingsDataSource
import com.jalderex.jobs.feature.settings.account.deleteaccount.DeleteAccountResult.DeleteAccountFailure.NetworkFailure
import com.jalderex.jobs.feature.settings.account.deleteaccount.DeleteAccountResult.DeleteAccountFailure.ServerFailure
import com.jalderex.jobs.feature.settings.account.deleteaccount.DeleteAccountResult.DeleteAccountSuccess

class DeleteAccountUseCaseImpl(
    private val deleteAccountApi: DeleteAccountApi,
    private val authentication: AuthRepository,
    private val cachedUserDataUseCase: SettingsDataSource,
    private val deleteAccountEventsSender: AuthRefreshSender,
) : DeleteAccountRepository {

    override suspend fun deleteAccount(): DeleteAccountResult {
        // HttpError maps to ServerFailure and NetworkError to NetworkFailure; any other response
        // type also ends up as ServerFailure through the else branch.
        return when (val response = deleteAccountApi.deleteAccount()) {
            is NetworkResponse.Success -> {
                // Log out first, so the data wipe and the refresh that follow see the
                // signed-out state.
                authentication.logOut()
                cachedUserDataUseCase.clearUserData()
                // Sent last, so whatever the sender notifies runs after log-out and the data wipe
                // have been called.
                deleteAccountEventsSender.sendAccountDeleted()
                // Only this branch touches the session or cached data.
                DeleteAccountSuccess
            }
            is NetworkResponse.Failure.HttpError -> ServerFailure
            is NetworkResponse.Failure.NetworkError -> NetworkFailure
            else -> ServerFailure
        }
    }
}
