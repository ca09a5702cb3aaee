package com.jalderex.jobs.feature.settings.account.changepassword

import com.jalderex.jobs.feature.settings.account.changepassword.api.ChangePasswordCredentials

interface ChangePasswordRepository {
    /**
     * Suspend call that sends the current and the new password.
     */
    suspend fun changePassword(credentials: ChangePasswordCredentials): PasswordUpdateState
}
