package com.jalderex.jobs.components.network.errors

/**
 * The backend's numeric `errorCode` values (NetworkErrorResponse) that the app tells apart.
 */
enum class ErrorCode(val code: Int) {
    TOWN_NOT_FOUND(1001),
    DUPLICATE(1002),
}
