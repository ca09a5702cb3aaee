/*
 * Exposes a Koin module built by applying the card's definition function.
 */
package com.jalderex.jobs.feature.education.presentation.card

import org.koin.core.module.Module
import org.koin.dsl.module

val educationCardModule: Module = module(false, EducationCardModuleDefinition)
