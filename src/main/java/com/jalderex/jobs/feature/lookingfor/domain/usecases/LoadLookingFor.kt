/*
 * Declares a use case whose suspending execute returns a flow of LookingForState values.
 */
package com.jalderex.jobs.feature.lookingfor.domain.usecases

import com.jalderex.jobs.feature.lookingfor.data.LookingForState
import kotlinx.coroutines.flow.Flow

interface LoadLookingFor {
    suspend fun execute(): Flow<LookingForState>
}
