/*
 * Saves cover letter drafts and reports the allowed length. When the user is signed in, the text
 * goes to the server first and is written to the local profile only after a successful response.
 * When signed out, it is written locally only. Failures are returned as UseCaseResult errors
 * instead of being thrown, except coroutine cancellation.
 */
package com.jalderex.jobs.feature.application.coverletter

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.components.thirdparty.RemoteConfig
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.profile.storage.UserProfileRepository
import java.util.concurrent.CancellationException
import timber.log.Timber

class CoverLetterRepository(
    private val profileDao: UserProfileRepository,
    private val coverLetterApi: CoverLetterApi,
    private val config: RemoteConfig,
    private val authentication: AuthRepository
) : CoverLetterEditor {


    override suspend fun saveDraft(coverLetter: CoverLetterOption): UseCaseResult {
        // Reads the sign-in state once, as it is at call time, to pick the save path.
        return when (authentication.getSignInState().value) {
            AuthState.SIGNED_IN -> saveCoverLetter(coverLetter)
            AuthState.SIGNED_OUT -> {
                profileDao.saveCoverLetter(coverLetter.getTextOrNull())
                UseCaseResult.Success
            }
        }
    }

    // Falls back to 8000 when the remote value does not fit into a non-negative Int
    override fun getMaxLength() = config.getLong("cover_Letter_Characters_Limit").let {
        if (it in 0..Int.MAX_VALUE.toLong()) it.toInt() else 8000
    }

    private suspend fun saveCoverLetter(coverLetter: CoverLetterOption): UseCaseResult {
        return try {
            val response = coverLetterApi.updateCoverLetter(
                UpdateCoverLetterRequest(
                    coverLetter.getTextOrNull()
                )
            )
            // Only a network error maps to GenericError, and any other failure response becomes
            // Unavailable. In both cases the local copy is left unchanged.
            when (response) {
                is NetworkResponse.Success -> {
                    profileDao.saveCoverLetter(coverLetter.getTextOrNull())
                    return UseCaseResult.Success
                }

                is NetworkResponse.Failure.NetworkError -> {
                    UseCaseResult.Error.GenericError
                }

                else -> {
                    UseCaseResult.Error.Unavailable
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "error saving current cover letter")
            UseCaseResult.Error.Unavailable
        }
    }
}
