/*
 * Two connection states: online or offline.
 */
package com.jalderex.jobs.feature.jobs.paging

enum class ConnectionType {
    ONLINE,
    OFFLINE
}
