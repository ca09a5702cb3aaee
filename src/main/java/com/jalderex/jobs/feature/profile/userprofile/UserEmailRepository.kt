package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.feature.settings.account.changeemail.api.ChangeEmailRequest

interface UserEmailRepository {
    /**
     * The whole request goes through unchanged.
     */
    suspend fun changeEmail(changeEmailRequest: ChangeEmailRequest): SaveStatus
}
