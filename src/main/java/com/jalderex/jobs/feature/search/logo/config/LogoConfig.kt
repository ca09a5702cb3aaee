/*
 * Tells whether logos should be shown.
 */
package com.jalderex.jobs.feature.search.logo.config

interface LogoConfig {
    fun isLogoEnabled(): Boolean
}
