package com.jalderex.jobs.feature.jobs;

import java.util.List;

public abstract class JobsKoinModules {
    // Koin modules of the jobs feature.
    public static final List<org.koin.core.module.a> modules() {
        // Also bundles modules from the job details, search, alerts, saved and inline search
        // packages, so callers get all of them from this one list. A new module must be added here
        // to be included.
        return kotlin.collections.s.o(new org.koin.core.module.a[]{com.jalderex.jobs.feature.jobs.data.JobsModuleKt.jobsModule(),
                com.jalderex.jobs.feature.jobdetails.JobDetailsModuleKt.jobDetailsModule(),
                com.jalderex.jobs.feature.search.SearchModules.createSearchModule(),
                com.jalderex.jobs.feature.jobs.suggestions.SuggestionsModuleKt.suggestionsModule(),
                com.jalderex.jobs.feature.jobs.result.ResultModuleKt.jobsResultModule(),
                com.jalderex.jobs.feature.jobs.result.ui.salary.SalaryModule.createModule(),
                JobsFeatureModuleKt.jobsFeatureModule(),
                com.jalderex.jobs.feature.jobs.actions.di.JobActionsModule.createJobActionsModule(),
                com.jalderex.jobs.feature.jobdetails.similar.SimilarJobsModule.createModule(),
                com.jalderex.jobs.feature.jobdetails.logjobview.LogJobViewModuleKt.logJobViewModule(),
                com.jalderex.jobs.feature.alerts.setup.SetupModuleKt.setupModule(),
                com.jalderex.jobs.feature.alerts.delete.DeleteModuleKt.createDeleteModule(),
                com.jalderex.jobs.feature.alerts.empty.EmptyJobAlertsModule.emptyJobAlertsModule(),
                com.jalderex.jobs.feature.saved.SavedModuleKt.createSavedModule(),
                com.jalderex.jobs.feature.inlinesearch.InlineSearchModuleKt.getInlineSearchModule()});
    }
}
