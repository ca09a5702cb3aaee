/*
 * Each call builds a new Koin module holding SuggestionsModule's definitions.
 */
package com.jalderex.jobs.feature.jobs.suggestions

import org.koin.dsl.module

fun suggestionsModule() = module { SuggestionsModule.MODULE_INSTANCE.invoke(this) }
