/*
 * Decides whether to offer the desired-salary drawer by checking the sign-in state, then the
 * looking-for data, then the stored shown flag, in that order. Each check returns false early, so
 * the repository flow is read only for signed-in users. The storage flag is read only after a
 * successful looking-for load. The flag is the one DesiredSalaryStorage.markDrawerShown sets.
 */
package com.jalderex.jobs.feature.desiredsalary.domain

import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.lookingfor.data.LookingForRepository
import com.jalderex.jobs.feature.lookingfor.data.LookingForState
import kotlinx.coroutines.flow.first

class ShouldShowDrawerUseCaseImpl(
    private val authentication: AuthRepository,
    private val lookingForRepository: LookingForRepository,
    private val desiredSalaryDrawerShownUseCase: DesiredSalaryStorage,
) : DesiredSalaryFetcher {

    override suspend fun shouldShowDrawer(): Boolean {
        // Any auth state other than SIGNED_OUT counts as signed in.
        val signedIn = authentication.getSignInState().value != AuthState.SIGNED_OUT
        if (!signedIn) return false

        // first() suspends until the flow emits and takes only that value; any state that is not
        // LookingForSuccess yields false rather than waiting for a later emission.
        val lookingFor = lookingForRepository.observeLookingFor().first()
        if (lookingFor !is LookingForState.LookingForSuccess) return false

        // The drawer is offered only when no desired salary is set and it has not been shown yet.
        val isSalaryUnset = lookingFor.lookingFor.minimumSalary <= 0.0
        val drawerShown = desiredSalaryDrawerShownUseCase.isDrawerShown()
        return isSalaryUnset && !drawerShown
    }
}
