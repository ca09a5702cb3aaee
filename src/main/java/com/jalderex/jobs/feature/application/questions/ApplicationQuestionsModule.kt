/*
 * Koin module whose view model definition builds ApplicationQuestionsViewModel from a question
 * list passed in as a parameter when it is resolved.
 */
package com.jalderex.jobs.feature.application.questions

import com.jalderex.jobs.feature.jobs.data.ScreeningQuestion
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun createModule() =
    module {
        viewModel { (questions: List<ScreeningQuestion>) ->
            ApplicationQuestionsViewModel(questions)
        }
    }
