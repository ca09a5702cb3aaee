package com.jalderex.jobs.feature.appliedjobs;

import java.util.List;

public interface AppliedJobsFilter {
    /**
     * Takes and returns raw Lists, so element types are not checked by the compiler here.
     */
    List filter(List list);
}
