package com.jalderex.jobs.feature.settings.account.changeemail

import com.jalderex.jobs.feature.profile.userprofile.SaveStatus
import com.jalderex.jobs.feature.settings.account.changeemail.api.ChangeEmailRequest

interface ChangeEmailRepository {
    /**
     * Suspend call that sends the new email with the current password.
     */
    suspend fun changeEmail(request: ChangeEmailRequest): SaveStatus
}
