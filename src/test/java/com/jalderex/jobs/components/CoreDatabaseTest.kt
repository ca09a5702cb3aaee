/*
 * Starts Koin with only the database module and the application context, opens the database,
 * checks that every DAO is handed out, then round-trips one record through a simple DAO. startKoin
 * is called directly in the test, so StopKoinRule wraps it.
 */
package com.jalderex.jobs.components

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.components.storage.database.getDatabaseModule
import com.jalderex.jobs.components.storage.database.simple.KeyValueRecord
import com.jalderex.jobs.components.storage.database.simple.TestRecordDao
import com.jalderex.jobs.testing.StopKoinRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The database as Koin builds it: the schema opens and validates, and every DAO the app asks for is handed out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreDatabaseTest {

    @get:Rule
    val koin = StopKoinRule()

    /**
     * The body is runBlocking's value; it must end in Unit (db.close()) so JUnit 4 sees a void
     * test method.
     */
    @Test
    fun databaseOpensAndHandsOutEveryDao() = runBlocking {
        val app = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(getDatabaseModule())
        }.koin
        val db = app.get<ApplicationDataBase>()
        // Room opens lazily; asking for the writable database forces creation and its schema check
        // here rather than at the first query.
        db.openHelper.writableDatabase
        listOf(
            db.jobsDao(), db.jobListingDao(), db.jobActionsDao(), db.logJobViewDao(), db.profileDetailsDao(),
            db.alertsDao(), db.notificationSettingsDao(), db.notificationPreferencesDao(), db.profileDao(),
            db.workExperienceDao(), db.lookingForDao(), db.educationDao(), db.dailyRecommendationsDao(),
            db.sectorDao(),
        ).forEach { assertNotNull(it) }

        // TestRecordDao comes from Koin, not from db, so the database module must bind it too.
        val records = app.get<TestRecordDao>()
        records.insert(KeyValueRecord("k", "v"))
        // findByKey gives a Flow; first() takes its current value, which must already hold the
        // inserted record.
        assertEquals("v", records.findByKey("k").first()?.value)
        // A freshly created database holds no job actions.
        assertEquals(emptyList<Any>(), db.jobActionsDao().getAllActions())
        db.close()
    }
}
