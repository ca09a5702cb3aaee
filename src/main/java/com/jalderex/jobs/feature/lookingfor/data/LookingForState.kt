/*
 * Two states for observed looking-for data: LookingForSuccess wraps a LookingForDomainModel, and
 * LookingForEmpty carries nothing.
 */
package com.jalderex.jobs.feature.lookingfor.data

import com.jalderex.jobs.feature.lookingfor.domain.model.LookingForDomainModel

sealed class  LookingForState {

    object LookingForEmpty: LookingForState()

    data class LookingForSuccess(val lookingFor: LookingForDomainModel): LookingForState()

}
