/*
 * Declares the one suspending call that sends a batch of domain-model event logs.
 */
package com.jalderex.jobs.components.logging.data

import com.jalderex.jobs.components.logging.domain.model.EventLogsRequestDomainModel

interface EventLogsDataSource {
    /**
     * Sends the logs; see EventLogsResult.
     */
    suspend fun postLogs(logs: List<EventLogsRequestDomainModel>): EventLogsResult
}
