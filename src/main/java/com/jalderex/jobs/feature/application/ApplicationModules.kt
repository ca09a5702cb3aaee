/*
 * Collects the Koin modules of the application feature into one list. Two of them are built by
 * function calls and two are existing module values.
 */
package com.jalderex.jobs.feature.application

import com.jalderex.jobs.feature.application.coverletter.coverLetterModule
import com.jalderex.jobs.feature.application.questions.createModule
import com.jalderex.jobs.feature.application.submit.module
import com.jalderex.jobs.feature.application.withdraw.koinModule
import org.koin.core.module.Module

object ApplicationModules {
    fun modules(): List<Module> = listOf(createModule(), module, coverLetterModule(), koinModule)
}
