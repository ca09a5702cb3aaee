package com.jalderex.jobs.feature.postregistration

import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom

/**
 * Outcome of finishing (or leaving) sign-up, sent over the auth event bus. Proceed carries no
 * origin; ProceedFrom tells where the user came to sign in from. The post-registration screens
 * emit it as their outcome.
 */
sealed class AuthFlow {
    data object Proceed : AuthFlow()
    data class ProceedFrom(val userCameToAuthFrom: UserCameToAuthFrom) : AuthFlow()
}
