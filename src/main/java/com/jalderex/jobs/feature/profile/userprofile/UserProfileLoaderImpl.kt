/*
 * Turns the current sign-in state into a UserProfileState, and for signed-in users wraps a flow of
 * profile results that writes a ProfileFetchResult to the shared state holder as it runs. The flow
 * combines the profile stream with a filtered CV review stream but passes on only the profile
 * value. Nothing reaches the holder until a caller collects that flow.
 */
package com.jalderex.jobs.feature.profile.userprofile

import com.jalderex.jobs.components.store.StoreResult
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewSaveUseCase
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewStatusRequest
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewStatusState
import com.jalderex.jobs.feature.profile.UserProfile
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class UserProfileLoaderImpl(
    private val profileStateHolder: UserProfileStateHolder,
    private val userProfileRepository: UserProfileService,
    private val authentication: AuthRepository,
    private val getCvReviewUseCase: CvReviewSaveUseCase
): UserProfileLoader {

    override suspend fun loadUserProfile(): UserProfileState {
       // Reads the sign-in state once, so a later sign-in or sign-out does not change a value
       // already returned.
       return when (authentication.getSignInState().value) {
            AuthState.SIGNED_OUT ->
                UserProfileState.Loading
            AuthState.SIGNED_IN -> {
                val result = getDataFlows()
                    .onStart {
                        // Runs before the first upstream value, so each new collection resets the
                        // holder to Failed.
                        profileStateHolder.setState(ProfileFetchResult.Failed)
                    }
                    .onEach {
                        profileStateHolder.setState(
                            when (it) {
                                // An Idle store result maps to Failed; any other result, such as
                                // loaded data, maps to GuestProfile.
                                StoreResult.Idle ->
                                    ProfileFetchResult.Failed

                                else ->
                                    ProfileFetchResult.GuestProfile
                            }
                        )
                    }
                    .catch {
                        // in the flow error
                        profileStateHolder.setState(ProfileFetchResult.Loading)
                    }
                    .conflate()
                // The flow is returned uncollected, so the setState calls above run only in the
                // collector's coroutine.
                UserProfileState.Success(result)
            }
       }

    }

    // Emits the profile result whenever either the profile or a non-idle CV review result changes
    private suspend fun getDataFlows() =
        combine(
            listOf(
                userProfileRepository.observeUserProfile(),
                getCvReviewUseCase.execute(CvReviewStatusRequest.Uncached).filterNot {
                    // Only Result states holding Idle are dropped; other CV review states still
                    // pass, and combine emits nothing until both flows have emitted at least once.
                    it is CvReviewStatusState.Result && it.storeResult is StoreResult.Idle
                }.buffer(1)
            )
        ) { results ->
            results.first() as StoreResult<UserProfile>
        }
}
