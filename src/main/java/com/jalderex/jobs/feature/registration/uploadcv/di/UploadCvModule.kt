/*
 * Registers Koin bindings for CV upload: a view model that takes a job id parameter, and two
 * factories bound to their interfaces, with other dependencies resolved through get().
 */
package com.jalderex.jobs.feature.registration.uploadcv.di

import com.jalderex.jobs.feature.registration.uploadcv.domain.CvUploader
import com.jalderex.jobs.feature.registration.uploadcv.domain.UploadCvRepositoryImpl
import com.jalderex.jobs.feature.registration.uploadcv.presentation.CvUploadAnalytics
import com.jalderex.jobs.feature.registration.uploadcv.presentation.CvUploadAnalyticsImpl
import com.jalderex.jobs.feature.registration.uploadcv.presentation.UploadCvViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val uploadCvModule = module {
    // The nullable jobId comes from the parameters passed when the view model is requested; the
    // other eight constructor arguments are resolved by get().
    viewModel<UploadCvViewModel> { (jobId: Long?) ->
        UploadCvViewModel(
            jobId = jobId,
            uploadCvUseCase = get(),
            previewCvUseCase = get(),
            showJobDetailsUseCase = get(),
            tracker = get(),
            analyticModelProvider = get(),
            uploadCvMessageSender = get(),
            cvVisibilityMapper = get(),
            messageReceiver = get()
        )
    }

    factory<CvUploadAnalytics> { CvUploadAnalyticsImpl() }

    // Each resolution creates a new UploadCvRepositoryImpl, exposed only as CvUploader.
    factory<CvUploader> {
        UploadCvRepositoryImpl(
            uploadCvApi = get(),
            cvContentEncoder = get()
        )
    }
}
