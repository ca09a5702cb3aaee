/*
 * Loads the looking-for state by returning the repository's observeLookingFor flow unchanged, so
 * what it emits is up to the repository.
 */
package com.jalderex.jobs.feature.lookingfor.domain.usecases

import com.jalderex.jobs.feature.lookingfor.data.LookingForRepository
import com.jalderex.jobs.feature.lookingfor.data.LookingForState
import kotlinx.coroutines.flow.Flow

class GetLookingForUseCaseImpl(
    private val lookingForRepository: LookingForRepository,
) : LoadLookingFor {
    override suspend fun execute(): Flow<LookingForState> = lookingForRepository.observeLookingFor()
}
