/*
 * Load error kinds: a network failure, or an unknown failure otherwise.
 */
package com.jalderex.jobs.feature.alerts.list.data

sealed class ErrorType {
    object NetworkError : ErrorType()
    object UnknownError : ErrorType()
}
