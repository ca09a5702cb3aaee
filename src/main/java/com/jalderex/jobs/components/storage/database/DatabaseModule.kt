/*
 * Builds the app's one Room database with its migrations and exposes it, along with four of its
 * data access objects, through Koin as singletons. Each DAO definition resolves the database
 * first, so the database is created on the first request for any of them.
 */
package com.jalderex.jobs.components.storage.database

import android.content.Context
import androidx.room.Room
import com.jalderex.jobs.components.storage.database.migrations.DatabaseMigrations
import com.jalderex.jobs.components.storage.database.migrations.DropImpressionJobLogsMigration
import com.jalderex.jobs.components.storage.database.migrations.JobSearchesMigration
import com.jalderex.jobs.components.storage.database.migrations.JobSkillsMigration
import com.jalderex.jobs.components.storage.database.migrations.NewJobsFromDateMigration
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.jobs.data.JobSearchRepository
import org.koin.dsl.module

/**
 * Explicit steps from version 36 through 45, followed by four class-based migrations whose version
 * ranges are set inside those classes.
 */
val migrations = arrayOf(
    DatabaseMigrations.migration36To37,
    DatabaseMigrations.migration37To38,
    DatabaseMigrations.migration38To39,
    DatabaseMigrations.migration39To40,
    DatabaseMigrations.migration40To41,
    DatabaseMigrations.migration41To42,
    DatabaseMigrations.migration42To43,
    DatabaseMigrations.migration43To44,
    DatabaseMigrations.migration44To45,
    JobSkillsMigration(),
    JobSearchesMigration(),
    NewJobsFromDateMigration(),
    DropImpressionJobLogsMigration(),
)

fun getDatabaseModule() = module {

    single {

        // The database file is named main-dm. Any upgrade path these migrations do not bridge
        // drops and recreates the tables, losing stored data, instead of failing.
        val db = Room
            .databaseBuilder(
                get<Context>(),
                ApplicationDataBase::class.java,
                "main-dm",
            )
            .addMigrations(*migrations)
            .fallbackToDestructiveMigration()
            .build()

        db
    }

    // Each DAO below is fetched once from the shared database and cached, so every injection gets
    // the same instance.
    single {
        get<ApplicationDataBase>().simpleDao()
    }

    single<AbstractJobsRepository> {
        get<ApplicationDataBase>().jobsDao()
    }

    single<JobSearchRepository> {
        get<ApplicationDataBase>().jobListingDao()
    }

    single {
        get<ApplicationDataBase>().jobActionsDao()
    }
}
