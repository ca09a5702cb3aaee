/*
 * Two outcomes the registration processor can return, with no extra data.
 */
package com.jalderex.jobs.feature.postregistration

sealed class PostRegistrationResult {
    object Success : PostRegistrationResult()
    object Failure : PostRegistrationResult()
}
