/*
 * Bundles the sign-in settings for one environment: client id, domain, audience URL, redirect
 * scheme, and a default scope of openid, profile and offline_access. forEnvironment picks the
 * matching builder in Auth0Environments, then applies the domain override from the system
 * property.
 */
package com.jalderex.jobs.feature.auth

import android.content.Context
import com.jalderex.jobs.components.environment.Environment

data class Auth0Environment(
    val clientId: String,
    val domain: String,
    val audienceURL: String,
    val scheme: String,
    val scope: String  = "openid profile offline_access"
) {
    companion object {
        /**
         * The when is an expression, so it must cover every Environment value. If the system
         * property is unset, getProperty returns the resource domain unchanged.
         */
        fun forEnvironment(
            reedEnvironment: Environment,
            context: Context,
            useDeprecated: Boolean
        ): Auth0Environment =
            when (reedEnvironment) {
                Environment.DEV -> Auth0Environments.devEnvironment(context, useDeprecated)
                Environment.STAGE -> Auth0Environments.stagingEnvironment(context, useDeprecated)
                Environment.PROD -> Auth0Environments.prodEnvironment(context, useDeprecated)
            }.let { it.copy(domain = System.getProperty(DOMAIN_PROPERTY, it.domain)) }

        /**
         * Setting that points sign-in at another domain (a local stand-in); the resource value is
         * the default.
         */
        const val DOMAIN_PROPERTY = "jobs.auth.domain"
    }
}
