package com.jalderex.jobs.feature.application;

import java.util.List;

import kotlin.collections.s;

import org.koin.core.module.Module;

import com.jalderex.jobs.feature.application.coverletter.CoverLetterModule;
import com.jalderex.jobs.feature.application.questions.ApplicationQuestionsModule;
import com.jalderex.jobs.feature.application.submit.SubmitApplicationModuleKt;
import com.jalderex.jobs.feature.application.withdraw.WithdrawModule;

public abstract class ApplicationModules {
    /**
     * Gathers the application feature's Koin modules, in the array's order. A module left out of
     * this array is missing from the returned list.
     */
    public static final List modules() {
        return s.o(new Module[]{ApplicationQuestionsModule.createModule(), SubmitApplicationModuleKt.getModule(), CoverLetterModule.coverLetterModule(), WithdrawModule.withdrawModule()});
    }
}
