/*
 * Koin wiring for job-view logging. The data source is the database's log-job-view DAO, and the
 * recorder wraps that data source. The API is a Retrofit client built from the named base URL, the
 * authenticated HTTP client and the shared Moshi instance.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview

import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.jobdetails.logjobview.storage.JobViewStateDataSource
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

fun logJobViewModule(): Module =
    module {
        // A factory resolves again for each injection, but the DAO still comes from the
        // ApplicationDataBase instance in the container.
        factory<JobViewStateDataSource> {
            get<ApplicationDataBase>().logJobViewDao()
        }

        factory<JobViewRecorder> {
            LogJobRecorder(logRepository = get())
        }

        // Declared single, so the Retrofit instance and its proxy are built once and reused.
        single<LogJobViewApi> {
            Retrofit
                .Builder()
                .baseUrl(get<String>(named("BASE_API_URL")))
                .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
                .addConverterFactory(
                    MoshiConverterFactory.create(get<Moshi>()),
                ).build()
                .create(LogJobViewApi::class.java)
        }
    }
