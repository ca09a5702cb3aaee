/*
 * Turns domain event logs into one batched request and posts it to the event-log endpoint that
 * matches the current sign-in state, then reduces the network response to an EventLogsResult.
 * Entries with a blank query id are dropped first, and an empty batch returns NotApplicable
 * without any network call.
 */
package com.jalderex.jobs.components.logging.data

import com.jalderex.jobs.components.logging.data.api.EventLogsApi
import com.jalderex.jobs.components.logging.data.model.EventLogsRequest
import com.jalderex.jobs.components.logging.domain.converter.toEventLogsRequestApiModel
import com.jalderex.jobs.components.logging.domain.model.EventLogsRequestDomainModel
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState

class EventLogsRepositoryImpl(
    private val eventLogsApi: EventLogsApi,
    private val authentication: AuthRepository,
) : EventLogsDataSource {

    override suspend fun postLogs(logs: List<EventLogsRequestDomainModel>): EventLogsResult {
        val apiModels =
            logs
                .filter { it.queryId.isNotBlank() }
                .map { domainModel ->
                    domainModel.toEventLogsRequestApiModel(authentication)
                }

        // Filtering can empty a non-empty input: for example, three logs that all have blank query
        // ids also end up here.
        if (apiModels.isEmpty()) {
            return EventLogsResult.NotApplicable
        }

        val request = EventLogsRequest(apiModels)

        val logsResponse =
            when (authentication.signInState.value) {
                AuthState.SIGNED_IN -> eventLogsApi.postEventLogs(request)
                AuthState.SIGNED_OUT -> eventLogsApi.postAnonymousEventLogs(request)
            }

        // Any response that is neither Success nor NetworkError maps to SomethingWentWrong.
        return when (logsResponse) {
            is NetworkResponse.Success -> EventLogsResult.Success
            is NetworkResponse.Failure.NetworkError -> EventLogsResult.Failure.NetworkError
            else -> EventLogsResult.Failure.SomethingWentWrong
        }
    }
}
