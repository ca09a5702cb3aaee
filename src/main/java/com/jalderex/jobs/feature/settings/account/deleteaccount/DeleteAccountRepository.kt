package com.jalderex.jobs.feature.settings.account.deleteaccount

interface DeleteAccountRepository {
    /**
     * Suspend call taking no input; deletes the account and gives the outcome.
     */
    suspend fun deleteAccount(): DeleteAccountResult
}
