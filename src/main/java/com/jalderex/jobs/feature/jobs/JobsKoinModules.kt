/*
 * Gathers the Koin modules of the jobs feature and of the alerts, job details, search, saved jobs
 * and inline search features into one list for the caller to load.
 */
package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.feature.alerts.delete.createDeleteModule
import com.jalderex.jobs.feature.alerts.empty.emptyJobAlertsModule
import com.jalderex.jobs.feature.alerts.setup.setupModule
import com.jalderex.jobs.feature.jobdetails.jobDetailsModule
import com.jalderex.jobs.feature.jobdetails.logjobview.logJobViewModule
import com.jalderex.jobs.feature.inlinesearch.defaultModule
import com.jalderex.jobs.feature.jobs.suggestions.suggestionsModule
import com.jalderex.jobs.feature.saved.createSavedModule
import com.jalderex.jobs.feature.search.searchModule
import org.koin.core.module.Module
import com.jalderex.jobs.feature.jobdetails.similar.createModule as createSimilarJobsModule
import com.jalderex.jobs.feature.jobs.data.jobsModule as jobsDataModule

/**
 * Marking modules JvmStatic lets Java callers write JobsKoinModules.modules() without going
 * through INSTANCE.
 */
object JobsKoinModules {
    // Koin modules of the jobs feature.
    @JvmStatic
    fun modules(): List<Module> {
        // Each call builds a new list and calls each module function again. defaultModule is the
        // one entry read as a property rather than called.
        return listOf(
            jobsDataModule(),
            jobDetailsModule(),
            searchModule(),
            suggestionsModule(),
            com.jalderex.jobs.feature.jobs.result.jobsResultModule(),
            com.jalderex.jobs.feature.jobs.result.ui.salary.createModule(),
            jobsModule(),
            com.jalderex.jobs.feature.jobs.actions.di.createJobActionsModule(),
            createSimilarJobsModule(),
            logJobViewModule(),
            setupModule(),
            createDeleteModule(),
            emptyJobAlertsModule(),
            createSavedModule(),
            defaultModule
        )
    }
}
