package com.jalderex.jobs.components.network.register

/**
 * Combines the device registration steps: the device app ref, the registration, and registering again.
 */
interface RegistrationSteps : TokenRefresher, ProfileFetcher, AccountCreator
