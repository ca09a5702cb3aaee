package com.jalderex.jobs.components.validation.config

/**
 * The words a field must not consist of, read from remote config as {"excluded": [...]}.
 */
data class ForbiddenInput(val excluded: List<String>)
