/*
 * Derives the list of suggested actions shown to the user from five live streams: sign-in state,
 * CV state, looking-for preferences, profile details and the count of applications. combine emits
 * only after every stream has produced a value, and it recomputes the whole list on each new
 * emission. distinctUntilChanged on the last four streams stops repeated equal values from
 * triggering a rebuild. A signed-out user gets no suggestions at all. For a signed-in user, each
 * of the four checks adds at most one action.
 */
package com.jalderex.jobs.feature.search.domain

import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.isSignedIn
import com.jalderex.jobs.feature.lookingfor.data.LookingForRepository
import com.jalderex.jobs.feature.lookingfor.data.LookingForState
import com.jalderex.jobs.feature.manage.data.storage.ManageStorage
import com.jalderex.jobs.feature.profile.ProfileDetailsRepository
import com.jalderex.jobs.feature.profile.ProfileState
import com.jalderex.jobs.feature.profile.cv.CvStatusSource
import com.jalderex.jobs.feature.profile.cv.CvUploadState
import com.jalderex.jobs.feature.search.presentation.model.SuggestedAction
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class SuggestedActionsProvider(
    private val authentication: AuthRepository,
    private val getCvUseCase: CvStatusSource,
    private val lookingForRepository: LookingForRepository,
    private val userProfileUseCase: ProfileDetailsRepository,
    private val applicationsCountStorage: ManageStorage
) : SearchesFlowSource {

    override fun observeSuggestedActions() = combine(
        flow = authentication.getSignInState(),
        flow2 = getCvUseCase.observeCv().distinctUntilChanged(),
        flow3 = lookingForRepository.observeLookingFor().distinctUntilChanged(),
        flow4 = userProfileUseCase.observeDetails().distinctUntilChanged(),
        flow5 = applicationsCountStorage.observeApplicationsCount().distinctUntilChanged()
    ) { signInState, uploadCVState, lookingForState, userDetailsState, applicationsCount ->
        when {
            // Signing out clears every suggestion, whatever the other four streams hold.
            !signInState.isSignedIn -> emptyList<SuggestedAction>()
            else -> buildList {
                // The order of the adds sets the order of the list. For example, an Empty CV and 0
                // applications give [UPLOAD_CV, APPLY_JOB].
                if (uploadCVState.isCvMissing()) add(SuggestedAction.UPLOAD_CV)
                if (lookingForState.isSalaryMissing()) add(SuggestedAction.PROVIDE_SALARY)
                if (userDetailsState.isProfileIncomplete()) add(SuggestedAction.COMPLETE_PROFILE)
                if (applicationsCount.hasNoApplications()) add(SuggestedAction.APPLY_JOB)
            }
        }
    }

    private fun Int.hasNoApplications(): Boolean = this == 0

    private fun LookingForState.isSalaryMissing(): Boolean = when (this) {
        is LookingForState.LookingForSuccess -> lookingFor.minimumSalary <= 0.0
        LookingForState.LookingForEmpty -> false
    }

    private fun ProfileState.isProfileIncomplete() = when (this) {
        // An Empty profile suggests nothing. Only loaded details with a null first name, last name
        // or email count as incomplete.
        ProfileState.Empty -> false
        is ProfileState.Success -> details.firstName == null ||
            details.lastName == null ||
            details.email == null
    }

    /**
     * Only the Empty state counts as missing; any other upload state suppresses UPLOAD_CV.
     */
    private fun CvUploadState.isCvMissing(): Boolean = this == CvUploadState.Empty
}
