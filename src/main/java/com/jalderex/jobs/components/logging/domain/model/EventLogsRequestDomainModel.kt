/*
 * Holds one event log request before it is converted to its API form.
 */
package com.jalderex.jobs.components.logging.domain.model

data class EventLogsRequestDomainModel(
    val queryId: String,
    val jobIds: List<EventLogsJobIdDomainModel>,
    val type: EventType,
    val eventLogsScreenName: EventScreen,
)
