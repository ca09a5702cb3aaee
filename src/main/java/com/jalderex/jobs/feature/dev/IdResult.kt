/*
 * Installation ID lookup outcome: the ID on success, no cause on failure.
 */
package com.jalderex.jobs.feature.dev

sealed class IdResult {
    data class IdSuccess(val id: String) : IdResult() {
        override fun toString() = "Success(id=$id)"
    }

    object IdFailure : IdResult()
}
