/*
 * Always reports STAGE, both as a flow emitting one value and directly; setEnvironment ignores its
 * argument, so the value never changes.
 */
package com.jalderex.jobs.components.environment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class StageEnvironmentSource(): MutableEnvironmentProvider {
    override fun getEnvironmentFlow(): Flow<Environment> = flowOf(Environment.STAGE)

    override fun getEnvironment(): Environment {
        return Environment.STAGE
    }


    override fun setEnvironment(environment: Environment) {
        /* ignored */
    }
}
