/*
 * The two sign-in states that the auth layer reports.
 */
package com.jalderex.jobs.feature.auth

enum class AuthState {
    SIGNED_IN,
    SIGNED_OUT
}
