package com.jalderex.jobs.components.environment

/**
 * Backend environments; stored by name.
 */
enum class Environment {
    DEV,
    STAGE,
    PROD,
}
