/*
 * Supplies a pattern as a raw String, which this type neither compiles nor checks.
 */
package com.jalderex.jobs.components.validation.config

interface PatternConfig {
    val pattern: String
}
