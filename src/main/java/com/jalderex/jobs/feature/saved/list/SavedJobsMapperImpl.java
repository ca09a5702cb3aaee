package com.jalderex.jobs.feature.saved.list;

import com.jalderex.jobs.feature.jobs.data.Job;
import com.jalderex.jobs.feature.jobs.data.JobListUtilsKt;
import com.jalderex.jobs.feature.jobs.data.JobStatus2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class SavedJobsMapperImpl implements SavedJobsMapper {
    @Override
    public Object map(List jobs, Continuation continuation) {
        Iterable jobsIterable = (Iterable) jobs;
        // A List always reports its size, so the default of 10 never applies.
        Collection result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(jobsIterable, 10));
        for (Job job : (Iterable<Job>) jobsIterable) {
            Iterable statuses = (Iterable) job.getStatuses();
            Collection filteredStatuses = new ArrayList<>();
            for (Object status : statuses) {
                JobStatus2 jobStatus = (JobStatus2) status;
                // Featured and promoted statuses are dropped; every other status is kept.
                if (jobStatus != JobStatus2.FEATURED && jobStatus != JobStatus2.PROMOTED) {
                    filteredStatuses.add(status);
                }
            }
            // Converting to a set also drops duplicate statuses.
            Set statusSet = CollectionsKt.toSet(filteredStatuses);
            // The last constructor argument is left to its default (mask bit 4096)
            result.add(new JobByStateListViewObject(job.getJobId(), job.getLogoLink(), job.getJobTitle(), statusSet,
                    JobListUtilsKt.getWorkPatterns(job), job.getDisplayLocation(), job.getCompanyName(),
                    job.getDisplaySalary(), job.getJobType(), job.getJobState(), job.getPostedDaysAgo(),
                    job.getSkills(), false, 4096, null));
        }
        return result;
    }
}
