/*
 * Checks AnalyticsTrackingRepository against the app database from DatabaseModule under
 * Robolectric. A second save for the same product code is expected to overwrite every field, nulls
 * included, a blank code reads as null, and delete removes the row.
 */
package com.zenlelor.database

import androidx.test.core.app.ApplicationProvider
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackingRepositoryTest {
    /**
     * Each test instance opens its own database, and close() releases it after the test.
     */
    private val db = DatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext())
    private val repository = AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))

    @After
    fun close() = db.close()

    @Test
    fun savingAgainReplacesTheWholeRowAndBlankCodesReadNothing() = runBlocking {
        repository.save("P1", "Search", "Home", "L9")
        // This save passes nulls for the last two fields, and the asserts below expect those nulls
        // to replace Home and L9 rather than keep them.
        repository.save("P1", "Category", null, null)

        assertEquals("Category", repository.getListingName("P1"))
        assertNull(repository.getReferrerItemListName("P1"))
        assertNull(repository.getListingId("P1"))
        // A code made only of spaces is expected to read null instead of matching a row.
        assertNull(repository.getListingName("  "))

        repository.delete("P1")
        assertNull(repository.getListingName("P1"))
    }
}
