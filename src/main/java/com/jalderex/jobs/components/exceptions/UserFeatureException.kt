/*
 * Closed set of user-feature errors, with a single authorized-user-only case.
 */
package com.jalderex.jobs.components.exceptions

sealed class UserFeatureException : AppException.FeatureException() {

    data object AuthorizedUserOnlyException : UserFeatureException()
}
