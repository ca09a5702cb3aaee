/*
 * Supplies a single Double threshold, with no bound set on its range.
 */
package com.jalderex.jobs.components.validation.config

interface ThresholdConfig {
    val value: Double
}
