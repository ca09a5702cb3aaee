/*
 * Exposes the configured ForbiddenInput: the words a field must not consist of.
 */
package com.jalderex.jobs.components.validation.config

interface ForbiddenInputConfig {
    val forbiddenInput: ForbiddenInput
}
