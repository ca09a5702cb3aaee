/*
 * Sign-in outcome returned by signIn: Success carries the AuthMethod, PostRegistrationRequired
 * carries its data, and Failure separates network errors from other errors.
 */
package com.jalderex.jobs.feature.auth

import com.jalderex.jobs.feature.postregistration.PostRegistrationData

sealed class AuthResult2 {
    object Idle : AuthResult2()
    data class Success(val authMethod: AuthMethod) : AuthResult2()
    data class PostRegistrationRequired(val postRegistrationData: PostRegistrationData) : AuthResult2()
    sealed class Failure : AuthResult2() {
        object OtherError : Failure()
        object NetworkError : Failure()
    }
}
