package com.jalderex.jobs.components.logging.domain.model

/**
 * Sign-in state as it appears in the event source name.
 */
enum class AuthEventName(val value: String) {
    SIGNED_IN("signed-in"),
    SIGNED_OUT("anonymous"),
}
