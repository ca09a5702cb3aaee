package com.jalderex.jobs.components.logging.domain.converter

import com.jalderex.jobs.components.logging.data.model.EventLogsJobId
import com.jalderex.jobs.components.logging.data.model.EventLogsRequestApiModel
import com.jalderex.jobs.components.logging.domain.model.AuthEventName
import com.jalderex.jobs.components.logging.domain.model.EventLogsJobIdDomainModel
import com.jalderex.jobs.components.logging.domain.model.EventLogsRequestDomainModel
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState

// Converters for transforming event logging domain models into API models.

/**
 * Retrieves the current authentication state name based on the sign-in status
 * from the provided `AuthRepository`.
 *
 * @param authRepository The repository responsible for managing authentication state data.
 * @return The value of the [AuthEventName] matching the current sign-in state.
 */
fun getAuthenticationStateName(authRepository: AuthRepository): String =
    when (authRepository.signInState.value) {
        // This when must cover every AuthState, so adding a state fails compilation until it is
        // mapped here.
        AuthState.SIGNED_IN -> AuthEventName.SIGNED_IN.value
        AuthState.SIGNED_OUT -> AuthEventName.SIGNED_OUT.value
    }

/**
 * Builds and returns a source name based on the given suffix.
 *
 * @param suffix A string used to determine the source name.
 *               If the suffix is blank, the source name defaults to "jobseeker-android".
 *               Otherwise, the source name is formed by appending the authentication
 *               state name and the suffix to "jobseeker-android-".
 * @param authRepository The repository providing the current sign-in state.
 * @return A string representing the constructed source name.
 */

fun buildSourceName(suffix: String, authRepository: AuthRepository): String {
    // The sign-in state is read now, so the source reflects the state at conversion time, not when
    // the event happened.
    val authenticationStateName = getAuthenticationStateName(authRepository)
    // A blank or whitespace-only suffix drops the auth state entirely. No separator is added, so a
    // state name "a" with suffix "-b" gives "jobseeker-android-a-b".
    return if (suffix.isBlank()) "jobseeker-android" else "jobseeker-android-$authenticationStateName$suffix"
}

/**
 * Converts a domain-level event log job ID model to an API-level model.
 *
 * @return An API-level model representation of this domain-level job ID.
 */
fun EventLogsJobIdDomainModel.toEventLogsJobId(): EventLogsJobId {
    // Fields are copied one to one, with no checks on jobId or rank.
    return EventLogsJobId(
        jobId = jobId,
        rank = rank
    )
}

/**
 * Transforms this domain request model into an [EventLogsRequestApiModel] by mapping its properties
 * to their corresponding API representations.
 *
 * @param authentication The repository providing the current sign-in state, used to build the source name.
 * @return An API-ready model representing the converted request data.
 */
fun EventLogsRequestDomainModel.toEventLogsRequestApiModel(
    authentication: AuthRepository
): EventLogsRequestApiModel =
    EventLogsRequestApiModel(
        queryId = queryId,
        jobIds = jobIds.map { it.toEventLogsJobId() },
        type = type.value,
        eventSource = buildSourceName(eventLogsScreenName.value, authentication)
    )
