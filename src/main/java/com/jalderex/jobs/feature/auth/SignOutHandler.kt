package com.jalderex.jobs.feature.auth

import com.jalderex.jobs.feature.settings.SettingsDataSource

class SignOutHandler(
    private val authentication: AuthRepository,
    private val cachedUserDataUseCase: SettingsDataSource,
    private val signOutEventsSender: AuthSignalSender,
) : UserProfileFetcher {

    override suspend fun signOut(): AuthResult {
        val result = authentication.logOut()
        onAuthResult(result)
        return result
    }

    /**
     * Local user data is wiped and the signal is sent only after SignedOut. On Failure the result is
     * still returned, with neither step run.
     */
    private suspend fun onAuthResult(result: AuthResult) {
        if (result !is AuthResult.SignedOut) {
            return
        }

        cachedUserDataUseCase.clearUserData()
        signOutEventsSender.sendSignal()
    }
}
