package com.jalderex.jobs.components.network.retrofit.mapper

import com.jalderex.jobs.components.exceptions.AppException
import com.jalderex.jobs.components.network.retrofit.NetworkResponse

/**
 * Maps a failed network response to a network exception.
 */
interface NetworkExceptionMapper {
    /**
     * Callers must handle both a returned exception and AppException.NetworkException thrown.
     */
    fun map(response: NetworkResponse.Failure<*>): AppException.NetworkException
}
