/*
 * Turns stored search rows and their sector rows into SearchDetails, and decides whether a new
 * search reuses a stored one or replaces it. Subclasses supply the raw storage queries through the
 * protected abstract methods, and the open public methods wrap them with conversion and cleanup.
 * trimSearches and deleteSearchById delete first and then prune jobs no longer tied to any search,
 * so that order must be kept. Sector rows are written through the SectorDao after the search row,
 * keyed by the new search id.
 */
package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.filters.data.db.JobSearchSectorsEntity
import com.jalderex.jobs.feature.filters.data.db.SectorDao
import com.jalderex.jobs.feature.filters.domain.converters.fromFilterEntity
import com.jalderex.jobs.feature.filters.domain.converters.toFilterEntity
import com.jalderex.jobs.feature.filters.domain.model.FilterSector
import com.jalderex.jobs.feature.jobdetails.logjobview.LogJobViewState
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.data.entity.JobSearchEntity
import com.jalderex.jobs.feature.jobs.data.entity.JobSearchWithSectorsEntity
import com.jalderex.jobs.feature.jobs.result.JobSearchParameters
import com.jalderex.jobs.feature.jobs.result.usecase.MarkJobViewedUseCase
import com.jalderex.jobs.feature.search.entity.SearchDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Date

abstract class JobSearchRepository(
  private val sectorsDao: SectorDao
) : MarkJobViewedUseCase, JobByIdSource {

  /**
   * Takes the sector DAO from the database so subclasses can be built from the database alone.
   */
  constructor(database: ApplicationDataBase) : this(database.sectorDao())

  /**
   * Converts each emitted list element by element, keeping the order produced by
   * observeLatestSearches.
   */
  open fun observeRecentSearches(
    count: Int
  ): Flow<List<SearchDetails>> =
    observeLatestSearches(
      count = count
    ).map { searches -> searches.map { search -> search.toSearchEntity() } }

  protected abstract fun observeLatestSearches(
    count: Int
  ): Flow<List<JobSearchWithSectorsEntity>>

  open suspend fun trimSearches(count: Int) {
    deleteExcessSearches(
      count = count
    )

    // Runs after deleting so jobs no longer tied to any search are pruned with the default status
    // and view state.
    removeJobsNotConnectedToAnySearch()
  }

  protected abstract suspend fun deleteExcessSearches(count: Int)

  /**
   * Returns null when getLastSearch finds no stored search.
   */
  open suspend fun findLatestSearch(): SearchDetails? =
    getLastSearch()?.toSearchEntity()

  protected abstract suspend fun getLastSearch(): JobSearchWithSectorsEntity?

  override suspend fun getJob(id: Long): SearchDetails =
    getSearchEntity(id)?.toSearchEntity() ?: throw NullPointerException("JobSearchEntity is null")

  /**
   * Returns null for an unknown id; findSearchById passes that null on, while getJob throws
   * NullPointerException.
   */
  protected abstract suspend fun getSearchEntity(id: Long): JobSearchWithSectorsEntity?

  open suspend fun findSearchById(id: Long): SearchDetails? =
    getSearchEntity(id)?.toSearchEntity()

  abstract suspend fun updateUsedAt(searchId: Long, usedAt: Long)

  abstract suspend fun updateNewJobsFromDate(searchId: Long, newJobsFromDate: Date)

  // Reuses a stored search with the same title and location unless its sorting, filters or sectors differ;
  // in that case a new search is stored and the old one is removed.
  open suspend fun storeJobSearch(
    jobSearchParameters: JobSearchParameters
  ): SearchDetails {
    // The match uses the job title and the location title only, so a differing location type alone
    // does not create a new search.
    val existingSearch = findSearchByTitleAndLocation(
      jobTitle = jobSearchParameters.jobTitle,
      jobLocation = jobSearchParameters.jobLocation.locationTitle
    )

    // The `!= false` check is true when no search exists as well as when it changed: with
    // existingSearch null the safe call yields null, and null != false is true, so a new row is
    // inserted.
    return if (existingSearch?.isSearchChanged(
        jobSearchParameters = jobSearchParameters
      ) != false
    ) {
      insertSearchWithSectors(
        jobSearch = JobSearchEntity(
          jobTitle = jobSearchParameters.jobTitle,
          jobLocation = jobSearchParameters.jobLocation.locationTitle,
          jobLocationType = jobSearchParameters.jobLocation.locationType,
          sortBy = jobSearchParameters.sortByOption,
          filters = jobSearchParameters.filters.toFilterEntity(),
          usedAt = null,
          serverSideId = null,
          newJobsFromDate = null
        ),
        sectors = jobSearchParameters.filters.sectors
      ).also {
        // The new row is inserted before the old one is removed, and deleteSearchById also prunes
        // jobs that no search references any more.
        if (existingSearch != null) {
          deleteSearchById(
            id = existingSearch.jobSearchEntity.uid
          )
        }
      }.let { searchId ->
        getJob(id = searchId)
      }
    } else {
      // existingSearch is non-null here, because the null case always takes the insert branch.
      existingSearch.toSearchEntity()
    }
  }

  protected abstract suspend fun findSearchByTitleAndLocation(
    jobTitle: String,
    jobLocation: String,
  ): JobSearchWithSectorsEntity?

  protected abstract suspend fun insertSearchRecord(
    jobSearch: JobSearchEntity
  ): Long

  /**
   * The sector rows point to the id returned by insertSearchRecord, so the search record must be
   * inserted first. An empty sector list still calls insertJobSearchSectors, with an empty list.
   */
  open suspend fun insertSearchWithSectors(
    jobSearch: JobSearchEntity,
    sectors: List<FilterSector>
  ): Long {
    val searchId = insertSearchRecord(
      jobSearch = jobSearch
    )
    sectorsDao.insertJobSearchSectors(
      list = sectors.map { sectorFilter ->
        JobSearchSectorsEntity(
          id = sectorFilter.id,
          jobSearchId = searchId,
          name = sectorFilter.name
        )
      }
    )

    return searchId
  }

  private fun JobSearchWithSectorsEntity.isSearchChanged(
    jobSearchParameters: JobSearchParameters
  ): Boolean {
    // The sector check compares ordered id lists and ignores names, so stored ids [1, 2] against
    // new ids [2, 1] count as a change.
    return this.jobSearchEntity.sortBy != jobSearchParameters.sortByOption ||
        this.jobSearchEntity.filters != jobSearchParameters.filters.toFilterEntity() ||
        this.sectors.map { sectorEntity ->
          sectorEntity.id
        } != jobSearchParameters.filters.sectors.map { sectorFilter ->
          sectorFilter.id
        }
  }

  /**
   * Sectors are passed to fromFilterEntity as id-to-name pairs. A non-null usedAt becomes a Date
   * read as milliseconds since the epoch.
   */
  private fun JobSearchWithSectorsEntity.toSearchEntity(): SearchDetails {
    return SearchDetails(
      id = jobSearchEntity.uid,
      jobTitle = jobSearchEntity.jobTitle,
      jobLocation = LocationWithType(
        locationTitle = jobSearchEntity.jobLocation,
        locationType = jobSearchEntity.jobLocationType
      ),
      sortBy = jobSearchEntity.sortBy,
      filters = jobSearchEntity.filters.fromFilterEntity(
        sectors = sectors.map { sectorEntity ->
          sectorEntity.id to sectorEntity.name
        }
      ),
      newJobsFromDate = jobSearchEntity.newJobsFromDate,
      usedAt = jobSearchEntity.usedAt?.let { salaryUpdatedAt ->
        Date(salaryUpdatedAt.toLong())
      }
    )
  }

  /**
   * Unlike trimSearches and deleteSearchById, this does not call removeJobsNotConnectedToAnySearch
   * afterwards.
   */
  suspend fun clearSearches() {
    removeAllSearches()
  }

  protected abstract suspend fun removeAllSearches()

  /**
   * Both callers in this class rely on these defaults, ORDINARY and VIEWED_NOT_SYNCED.
   */
  protected abstract suspend fun removeJobsNotConnectedToAnySearch(
    jobStatus: JobStatus = JobStatus.ORDINARY,
    logJobViewState: LogJobViewState = LogJobViewState.VIEWED_NOT_SYNCED
  )

  protected abstract suspend fun deleteSearch(id: Long)

  /**
   * Wraps the abstract deleteSearch so that orphaned jobs are pruned right after the search is
   * removed.
   */
  open suspend fun deleteSearchById(id: Long) {
    deleteSearch(
      id = id
    )
    removeJobsNotConnectedToAnySearch()
  }
}
