/*
 * Errors are split into connection failures and all others.
 */
package com.jalderex.jobs.feature.jobs.paging

enum class ErrorType {
    CONNECTION,
    OTHER
}
