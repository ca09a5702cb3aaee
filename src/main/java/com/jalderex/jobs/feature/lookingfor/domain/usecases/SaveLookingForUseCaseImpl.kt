/*
 * Saves a looking-for domain model by passing it straight to the repository's saveLookingFor and
 * returning that call's result.
 */
package com.jalderex.jobs.feature.lookingfor.domain.usecases

import com.jalderex.jobs.feature.lookingfor.data.LookingForRepository
import com.jalderex.jobs.feature.lookingfor.domain.model.LookingForDomainModel

class SaveLookingForUseCaseImpl(
    private val lookingForRepository: LookingForRepository,
) : SaveLookingFor {
    override suspend fun save(model: LookingForDomainModel) = lookingForRepository.saveLookingFor(model)
}
