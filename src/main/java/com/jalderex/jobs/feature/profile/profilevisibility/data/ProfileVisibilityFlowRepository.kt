/*
 * Merges the CV upload state with the stored profile visibility into one stream of
 * ProfileVisibilityResult. combine waits until both sources have emitted once, then recomputes on
 * every new value from either. distinctUntilChanged then drops repeats, so collectors see only
 * changes.
 */
package com.jalderex.jobs.feature.profile.profilevisibility.data

import com.jalderex.jobs.feature.profile.cv.CvStatusSource
import com.jalderex.jobs.feature.profile.cv.CvUploadState
import com.jalderex.jobs.feature.profile.userprofile.ProfileVisibilityRepository
import com.jalderex.jobs.feature.profile.userprofile.VisibilityResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class ProfileVisibilityFlowRepository(
    private val profileVisibilityRepository: ProfileVisibilityRepository,
    private val getCvUseCase: CvStatusSource,
) : ProfileVisibilitySource {

    /**
     * Success is a data class, so two Success values with the same visibility count as a repeat
     * and are dropped.
     */
    override fun observeVisibility(): Flow<ProfileVisibilityResult> =
        combinedFlow()
            .distinctUntilChanged()

    private fun combinedFlow() =
        combine(
            getCvUseCase.observeCv(),
            profileVisibilityRepository.observeVisibility(),
        ) { cvState, profileVisibility ->
            when {
                // Success needs both a loaded visibility and an uploaded CV that has a name. A CV
                // with a null name, or any other CV state, falls through to Loading unless the
                // visibility failed.
                cvState is CvUploadState.Success && cvState.cvData.cvName != null &&
                    profileVisibility is VisibilityResult.VisibilitySuccess ->
                    ProfileVisibilityResult.Success(profileVisibility.profileVisibility)

                // A visibility error gives Failure whatever the CV state is, since the first
                // branch matches only VisibilitySuccess.
                profileVisibility is VisibilityResult.VisibilityError ->
                    ProfileVisibilityResult.Failure

                else -> ProfileVisibilityResult.Loading
            }
        }

}
