package com.jalderex.jobs.feature.auth

/**
 * Stateless renew result: the renewal was refused, so the user counts as signed out.
 */
object SignedOutState : TokenResult2()
