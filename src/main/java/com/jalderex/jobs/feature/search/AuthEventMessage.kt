/*
 * Wraps an AuthEvent in a single-case sealed message whose toString names it AuthEvent.
 */
package com.jalderex.jobs.feature.search

sealed class AuthEventMessage {
    data class Event(
        val authEvent: AuthEvent,
    ) : AuthEventMessage() {
        override fun toString(): String = "AuthEvent(authEvent=$authEvent)"
    }
}
