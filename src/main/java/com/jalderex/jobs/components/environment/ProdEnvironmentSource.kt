/*
 * Always reports PROD, both as a single-value flow and directly; setEnvironment does nothing, so
 * the environment cannot be switched.
 */
package com.jalderex.jobs.components.environment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ProdEnvironmentSource: MutableEnvironmentProvider {
    override fun getEnvironmentFlow(): Flow<Environment> = flowOf(Environment.PROD)

    override fun getEnvironment(): Environment {
        return Environment.PROD
    }

    override fun setEnvironment(environment: Environment) {
        /* ignored */
    }
}
