package com.jalderex.jobs.components.network.register

/**
 * Combines the registration steps: refreshing the session, fetching the profile and creating the account.
 */
interface RegistrationSteps : TokenRefresher, ProfileFetcher, AccountCreator
