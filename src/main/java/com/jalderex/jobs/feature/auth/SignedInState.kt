package com.jalderex.jobs.feature.auth

/**
 * Stateless renew result: the renewal failed on the network, so the user stays signed in.
 */
object SignedInState : TokenResult2()
