/*
 * Implements ChangeEmailRepository by passing each change-email request straight to
 * UserEmailRepository and returning its result unchanged.
 */
package com.jalderex.jobs.feature.settings.account.changeemail

import com.jalderex.jobs.feature.profile.userprofile.UserEmailRepository
import com.jalderex.jobs.feature.settings.account.changeemail.api.ChangeEmailRequest

class EmailChangeRepositoryImpl(
    private val userEmailRepository: UserEmailRepository,
) : ChangeEmailRepository {

    override suspend fun changeEmail(request: ChangeEmailRequest) =
        userEmailRepository.changeEmail(request)
}
