/*
 * Declares a use case that saves a LookingForDomainModel and returns a LookingForUpdateResult from
 * a suspending call.
 */
package com.jalderex.jobs.feature.lookingfor.domain.usecases

import com.jalderex.jobs.feature.lookingfor.data.LookingForUpdateResult
import com.jalderex.jobs.feature.lookingfor.domain.model.LookingForDomainModel

interface SaveLookingFor {
    suspend fun save(model: LookingForDomainModel): LookingForUpdateResult
}
