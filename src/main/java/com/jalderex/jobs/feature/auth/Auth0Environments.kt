/*
 * Builds an Auth0Environment for dev, staging or prod. Each builder reads the client id and domain
 * from string resources and adds a fixed audience URL and the app's scheme. The scope keeps its
 * default value.
 */
package com.jalderex.jobs.feature.auth

import android.content.Context
import com.jalderex.jobs.R

object Auth0Environments {
    fun devEnvironment(context: Context, useDeprecated: Boolean): Auth0Environment {
        // The test is negated: useDeprecated false selects the current client id resource, and
        // true selects the deprecated one.
        val id  = if (!useDeprecated) R.string.auth0ClientIdDev else R.string.auth0ClientIdDevDeprecated
        val clientId = context.getString(id)

        val domain = context.getString(R.string.auth0DomainDev)
        // The audience URL is different in each builder, while the scheme is the same in all
        // three.
        val audienceURL = "https://new-dev.jobboard.example/"
        val scheme = "com.jalderex.jobs"

        return Auth0Environment(clientId, domain, audienceURL, scheme)
    }

    fun prodEnvironment(context: Context, useDeprecated: Boolean): Auth0Environment {
        val id = if (!useDeprecated) R.string.auth0ClientIdProd else R.string.auth0ClientIdProdDeprecated
        val clientId = context.getString(id)

        val domain = context.getString(R.string.auth0DomainProd)
        val audienceURL = "https://www.jobboard.example/"
        val scheme = "com.jalderex.jobs"

        return Auth0Environment(clientId, domain, audienceURL, scheme)
    }

    fun stagingEnvironment(context: Context, useDeprecated: Boolean): Auth0Environment {
        val id = if (!useDeprecated) R.string.auth0ClientIdStaging else R.string.auth0ClientIdStagingDeprecated
        val clientId = context.getString(id)

        val domain = context.getString(R.string.auth0DomainStaging)
        val audienceURL = "https://new-test.jobboard.example/"
        val scheme = "com.jalderex.jobs"

        return Auth0Environment(clientId, domain, audienceURL, scheme)
    }
}
