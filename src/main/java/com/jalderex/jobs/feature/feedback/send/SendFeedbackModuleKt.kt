/*
 * Registers with Koin the feedback view models, the FeedbackSender implementation and the
 * Retrofit-backed FeedbackApi; each get() is resolved by type from the same container whenever an
 * instance is requested.
 */
package com.jalderex.jobs.feature.feedback.send

import com.jalderex.jobs.feature.feedback.FeedbackViewModel
import com.jalderex.jobs.feature.feedback.send.api.FeedbackApi
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

fun feedbackSendModule() = module {
    viewModel { FeedbackViewModel(get(), get()) }

    viewModel { SendFeedbackViewModel(get(), get(), get()) }

    factory<FeedbackSender> { SendFeedbackUseCaseImpl(get(), get(), get(), get()) }

    // A new Retrofit and FeedbackApi are built on every resolution; the two named qualifiers must
    // match registered definitions or resolution fails at runtime.
    factory {
        Retrofit.Builder()
            .baseUrl(get<String>(named("BASE_API_URL")))
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .addConverterFactory(
                MoshiConverterFactory.create(
                    get()
                )
            )
            .build()
            .create(FeedbackApi::class.java)
    }
}
