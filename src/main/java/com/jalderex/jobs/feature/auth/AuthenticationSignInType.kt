/*
 * Makes the core auth sign-in type usable under this package's name.
 */
package com.jalderex.jobs.feature.auth

typealias AuthenticationSignInType = com.jalderex.jobs.core.auth.AuthenticationSignInType
