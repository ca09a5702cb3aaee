/*
 * Stores jobs and their related rows (branded media, screening questions, skills, search-page
 * links and similar-job links) through abstract storage operations, and maps stored
 * JobWithBrandedMedia rows back into Job objects for reads, lists and flows. Each save first
 * inserts the job row and, if the insert reports an existing row, merges the incoming job with the
 * stored copy and updates it. It then replaces each child table by deleting all rows for the job
 * and inserting the new ones. Search results are appended with order hints that continue from the
 * last hint stored for that search.
 */
package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.feature.jobdetails.similar.data.SimilarJobEntity
import com.jalderex.jobs.feature.jobs.data.entity.BrandedJobMediaEntity
import com.jalderex.jobs.feature.jobs.data.entity.JobEntity
import com.jalderex.jobs.feature.jobs.data.entity.JobQuestionsEntity
import com.jalderex.jobs.feature.jobs.data.entity.JobSearchPagesToJobs
import com.jalderex.jobs.feature.jobs.data.entity.JobSkillEntity
import com.jalderex.jobs.feature.jobs.data.entity.JobWithBrandedMedia
import com.jalderex.jobs.feature.jobs.data.entity.SearchedJobEntity
import com.jalderex.jobs.feature.jobs.data.entity.toJobSkillEntities
import com.jalderex.jobs.feature.jobs.result.usecase.JobResultsRepository
import com.jalderex.jobs.utils.extensions.currentDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class AbstractJobsRepository : JobResultsRepository {
    abstract suspend fun loadJobsByState(state: JobStatus): List<JobWithBrandedMedia>

    /**
     * The defaults pass the ORDINARY and SAVED states to the implementation, and findJobsForSearch
     * relies on them by passing only the search id.
     */
    abstract suspend fun getJobsForSearch(
        searchId: Long,
        ordinaryJobState: JobStatus = JobStatus.ORDINARY,
        savedJobState: JobStatus = JobStatus.SAVED,
    ): List<SearchedJobEntity>

    /**
     * Mapping is lazy: nothing runs until the returned flow is collected, and each list emitted by
     * observeJobsByIds is converted to Job objects as it arrives.
     */
    fun getJobsFlowByIds(listJobIds: List<Long>): Flow<List<Job>> = MappedJobsFlow(observeJobsByIds(listJobIds))

    abstract fun observeJobsByIds(jobIds: List<Long>): Flow<List<JobWithBrandedMedia>>

    suspend fun getSimilarJobs(jobId: Long): List<Job> = getSimilarJobsEntities(jobId).map(JobWithBrandedMedia::toJobFromSavedEntity)

    abstract suspend fun getSimilarJobsEntities(
        jobId: Long,
        ordinaryJobState: JobStatus = JobStatus.ORDINARY,
    ): List<JobWithBrandedMedia>

    /**
     * Returns null whenever getJobById2 finds no stored row, which the save paths use to skip the
     * merge.
     */
    suspend fun getJobById(jobId: Long): Job? = getJobById2(jobId)?.toJobFromSavedEntity()

    abstract suspend fun getJobById2(jobId: Long): JobWithBrandedMedia?

    open suspend fun markJobApplied(jobId: Long) = changeJobStateAndAppliedOnTime(jobId, currentDate().time)

    /**
     * Performs two separate writes, the job state first and then the application status, each with
     * its own default timestamp.
     */
    open suspend fun withdrawJob(jobId: Long) {
        updateJobState(jobId, JobStatus.WITHDRAWN)
        updateApplicationStatus(jobId, ApplicationStatus.WITHDRAWN)
    }

    /**
     * The default timeNanos is taken from System.nanoTime() at each call. markJobApplied supplies
     * the applied time as the current date in milliseconds.
     */
    abstract suspend fun changeJobStateAndAppliedOnTime(
        jobId: Long,
        appliedOnTime: Long,
        jobState: JobStatus = JobStatus.APPLIED,
        applicationStatus: ApplicationStatus = ApplicationStatus.APPLIED,
        timeNanos: Long = System.nanoTime(),
    )

    abstract suspend fun updateApplicationStatus(
        jobId: Long,
        applicationStatus: ApplicationStatus,
    )

    abstract suspend fun updateJobState(
        jobId: Long,
        jobState: JobStatus,
        timestamp: Long = currentDate().time,
    )

    /**
     * Open so that subclasses can add a check. Here it always saves through saveJobState.
     */
    open suspend fun saveJobIfNeeded(job: Job) = saveJobState(job)

    /**
     * Unlike saveJob, this keeps the incoming jobState on merge. Example: stored queryId "q1",
     * incoming queryId "" and incoming ouTierId null gives an update with queryId "q1" and the
     * stored ouTierId.
     */
    suspend fun saveJobState(job: Job) {
        val insertedId = insertJobEntity(job.toJobEntity())
        // The insert was ignored because the job is already stored: merge with the stored copy
        if (insertedId == -1L) {
            getJobById(job.jobId)?.let { existingJob ->
                updateJobEntity(
                    job.copy(
                        queryId = job.queryId.takeUnless { it.isNullOrEmpty() } ?: existingJob.queryId,
                        ouTierId = job.ouTierId ?: existingJob.ouTierId,
                    ).toJobEntity(),
                )
            }
        }

        // Child rows are replaced whether the row was inserted or merged. A null brandedDetails or
        // content becomes an empty list, so the job's media rows are only deleted.
        replaceBrandedJobMedia(job.jobId, job.brandedDetails?.content.orEmpty())
        replaceJobQuestions(job.jobId, job.questions)
        replaceJobSkills(job.jobId, job.skills)
    }

    open suspend fun saveJobsList(jobs: List<Job>) = jobs.forEach { job -> saveJobState(job) }

    /**
     * An empty result becomes NotFound rather than an empty Found. Otherwise each job keeps its
     * matchRelevance and the order in which getJobsForSearch returned it.
     */
    override suspend fun findJobsForSearch(searchId: Long): JobsOutcome {
        val loaded = getJobsForSearch(searchId)
        return if (loaded.isEmpty()) {
            JobsOutcome.NotFound
        } else {
            loaded.map { searchedJob ->
                SearchedJob(
                    job = searchedJob.job.toJobFromSavedEntity(),
                    matchRelevance = searchedJob.matchRelevance,
                )
            }.let(JobsOutcome::Found)
        }
    }

    abstract suspend fun findNotOrdinaryAndSavedJobsInListInternal(
        jobIds: List<Long>,
        ordinaryJobState: JobStatus = JobStatus.ORDINARY,
        savedJobState: JobStatus = JobStatus.SAVED,
    ): List<Long>

    abstract suspend fun insertJobEntity(jobEntity: JobEntity): Long
    abstract suspend fun updateJobEntity(jobEntity: JobEntity)
    abstract suspend fun insertBrandedJobMedia(item: BrandedJobMediaEntity)
    abstract suspend fun insertJobQuestion(question: JobQuestionsEntity)
    abstract suspend fun insertJobSkill(skill: JobSkillEntity)
    abstract suspend fun insertJobSkills(skills: List<JobSkillEntity>)
    abstract suspend fun insertJobSearchPagesToJob(relation: JobSearchPagesToJobs)

    abstract suspend fun deleteBrandedJobMedia(jobId: Long)
    abstract suspend fun deleteJobQuestions(jobId: Long)
    abstract suspend fun deleteJobSkills(jobId: Long)

    /**
     * Deletes before inserting, so calling this twice with the same list leaves one copy of each
     * item. Every new entity is passed id 0L.
     */
    suspend fun replaceBrandedJobMedia(jobId: Long, media: List<BrandedJobMediaItem>) {
        deleteBrandedJobMedia(jobId)
        media.forEach { mediaItem ->
            insertBrandedJobMedia(
                BrandedJobMediaEntity(
                    id = 0L,
                    jobId = jobId,
                    imageUrl = mediaItem.imageUrl,
                    videoUrl = mediaItem.videoUrl,
                ),
            )
        }
    }

    /**
     * isExpectedAnswer is false for every non-Killer question, and for Killer questions it takes
     * their expectedAnswer.
     */
    suspend fun replaceJobQuestions(jobId: Long, questions: List<ScreeningQuestion>) {
        deleteJobQuestions(jobId)
        questions.forEach { question ->
            insertJobQuestion(
                JobQuestionsEntity(
                    jobId = question.jobId,
                    id = question.id,
                    question = question.question,
                    isExpectedAnswer = (question.type as? ScreeningQuestionType.Killer)?.expectedAnswer ?: false,
                    isKiller = question.type is ScreeningQuestionType.Killer,
                ),
            )
        }
    }

    /**
     * The converted skills go to storage in one bulk call, after all old skills for the job are
     * deleted.
     */
    suspend fun replaceJobSkills(jobId: Long, skills: List<Skill>) {
        deleteJobSkills(jobId)
        insertJobSkills(skills.toJobSkillEntities(jobId))
    }

    /**
     * A cold Flow implemented directly: each collect call collects the source again through a
     * fresh MappedJobsCollector.
     */
    private class MappedJobsFlow(
        private val source: Flow<List<JobWithBrandedMedia>>,
    ) : Flow<List<Job>> {
        override suspend fun collect(collector: FlowCollector<List<Job>>) {
            source.collect(MappedJobsCollector(collector))
        }

        private class MappedJobsCollector(
            private val downstream: FlowCollector<List<Job>>,
        ) : FlowCollector<List<JobWithBrandedMedia>> {
            /**
             * Every upstream list, including an empty one, is converted and emitted downstream in
             * the same coroutine.
             */
            override suspend fun emit(value: List<JobWithBrandedMedia>) {
                downstream.emit(value.map { it.toJobFromSavedEntity() })
            }
        }
    }

    override suspend fun appendJobsForSearch(
        jobs: List<SearchedJob>,
        searchId: Long,
    ) {
        // With no stored hint for the search the offset is 0, so three jobs get hints 0, 1 and 2.
        // With a last hint of 4 they get 4, 5 and 6.
        val offsetHint = getLastOrderHint(searchId) ?: 0
        jobs.forEachIndexed { index, searchedJob ->
            saveJobState(searchedJob.job)
            // The job is saved before its link row is inserted, so the link always refers to a job
            // that the save path has written.
            insertJobSearchPagesToJob(
                JobSearchPagesToJobs(
                    jobId = searchedJob.job.jobId,
                    jobSearchId = searchId,
                    matchRelevance = searchedJob.matchRelevance,
                    orderHint = offsetHint + index,
                ),
            )
        }
    }

    abstract suspend fun getLastOrderHint(searchId: Long): Int?

    override suspend fun findNotOrdinaryOrSavedJobs(jobIds: List<Long>) = findNotOrdinaryAndSavedJobsInListInternal(jobIds)

    /**
     * Delegates to findJobIdsInSearch, which takes the search id under the parameter name
     * jobSearchId.
     */
    override suspend fun findJobsInSearch(searchId: Long, jobIds: List<Long>): List<Long> =
        findJobIdsInSearch(searchId, jobIds)

    abstract suspend fun findJobIdsInSearch(jobSearchId: Long, ids: List<Long>): List<Long>

    /**
     * totalCount is the size of the loaded list, so it counts only the jobs returned here. An
     * empty list yields Empty instead of Found.
     */
    open suspend fun getJobsByIdsResult(statuses: List<ApplicationStatus>): JobsSearchOutcome {
        val jobs = statuses
            .let { getJobsByApplicationStatus(it).map(JobWithBrandedMedia::toJobFromSavedEntity) }
        return if (jobs.isNotEmpty()) {
            JobsSearchOutcome.Found(jobs = jobs, totalCount = jobs.size)
        } else {
            JobsSearchOutcome.Empty
        }
    }

    abstract suspend fun getJobsByApplicationStatus(statuses: List<ApplicationStatus>): List<JobWithBrandedMedia>
    abstract suspend fun countJobsWithApplicationStatus(): Int

    /**
     * Same shape as getJobsByIdsResult, but it filters by job state and returns a JobsPageOutcome.
     */
    open suspend fun getJobsByStateResult(state: JobStatus): JobsPageOutcome {
        val jobs = loadJobsByState(state).map(JobWithBrandedMedia::toJobFromSavedEntity)
        return if (jobs.isNotEmpty()) {
            JobsPageOutcome.Found(jobs = jobs, totalCount = jobs.size)
        } else {
            JobsPageOutcome.Empty
        }
    }

    abstract suspend fun getLocalJobCount(query: String, location: String): Int

    open suspend fun saveJobsWithDetails(jobs: List<Job>) {
        jobs.forEach { job ->
            saveJob(job)
        }
    }

    /**
     * Unlike saveJobState, the merge keeps the stored jobState. Example: a job stored as SAVED and
     * refreshed with ORDINARY details stays SAVED, while queryId and ouTierId fall back to stored
     * values only when the incoming ones are empty or null.
     */
    suspend fun saveJob(job: Job) {
        val insertedId = insertJobEntity(job.toJobEntity())
        // A negative id means the job is already stored: merge with the stored copy
        if (insertedId < 0L){
            val existingJob = getJobById(job.jobId)
            if (existingJob != null) {
                updateJobEntity(
                    job.copy(
                        jobState = existingJob.jobState,
                        queryId = job.queryId.takeUnless { it.isNullOrEmpty() } ?: existingJob.queryId,
                        ouTierId = job.ouTierId ?: existingJob.ouTierId,
                    ).toJobEntity(),
                )
            }
        }

        replaceBrandedJobMedia(job.jobId, job.brandedDetails?.content.orEmpty())
        replaceJobQuestions(job.jobId, job.questions)
        replaceJobSkills(job.jobId, job.skills)
    }

    /**
     * All existing links for sourceJobId are deleted first, so the stored similar list ends up
     * matching the given jobs. An empty list just clears the links.
     */
    open suspend fun saveSimilarJobs(sourceJobId: Long, jobs: List<Job>) {
        deleteSimilarJobs(sourceJobId)
        jobs.forEach { job ->
            saveJobState(job)
            insertSimilarJob(SimilarJobEntity(similarToJobId = sourceJobId, similarJobId = job.jobId))
        }
    }

    abstract suspend fun deleteSimilarJobs(jobId: Long)
    abstract suspend fun insertSimilarJob(relation: SimilarJobEntity)

    /**
     * Despite the parameter, every job found in the given state is moved to ORDINARY. Each job is
     * updated separately, with its own default timestamp.
     */
    open suspend fun updateJobStates(state: JobStatus) {
        loadJobsByState(state).forEach { jobWithBrandedMedia ->
            updateJobState(
                jobWithBrandedMedia.job.jobId,
                JobStatus.ORDINARY,
            )
        }
    }
}
