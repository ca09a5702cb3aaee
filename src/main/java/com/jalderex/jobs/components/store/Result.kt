package com.jalderex.jobs.components.store

/**
 * What the local cache holds: nothing yet (Loading) or a value.
 */
sealed class Result<out T> {
    object Loading : Result<Nothing>()

    data class Data<out T>(val value: T) : Result<T>()
}
