/*
 * Sets the auto-update preference by forwarding the given flag unchanged to the repository's
 * setShouldAutoUpdate.
 */
package com.jalderex.jobs.feature.lookingfor.domain.usecases

import com.jalderex.jobs.feature.lookingfor.data.LookingForRepository

class SetShouldAutoUpdateUseCaseImpl(
    private val lookingForRepository: LookingForRepository,
) : SetLookingForEnabled {
    override suspend fun setShouldAutoUpdate(shouldAutoUpdate: Boolean) = lookingForRepository.setShouldAutoUpdate(shouldAutoUpdate)
}
