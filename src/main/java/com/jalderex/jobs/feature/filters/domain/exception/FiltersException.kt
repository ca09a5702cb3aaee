/*
 * Sealed filters error with one singleton case, so a when over it is exhaustive.
 */
package com.jalderex.jobs.feature.filters.domain.exception

sealed class FiltersException : Throwable() {
    data object FiltersDataUpdateException : FiltersException()
}
