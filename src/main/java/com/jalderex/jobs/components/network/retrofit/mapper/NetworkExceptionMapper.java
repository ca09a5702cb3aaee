package com.jalderex.jobs.components.network.retrofit.mapper;

import com.jalderex.jobs.components.exceptions.AppException;
import com.jalderex.jobs.components.network.retrofit.NetworkResponse;

/**
 * Maps a failed network response to a network exception.
 */
public interface NetworkExceptionMapper {
    /**
     * Callers must handle both a returned exception and the two declared types being thrown.
     */
    AppException.NetworkException map(NetworkResponse.Failure response) throws AppException.NetworkException.OtherException, AppException.NetworkException.UnknownHostException;
}
