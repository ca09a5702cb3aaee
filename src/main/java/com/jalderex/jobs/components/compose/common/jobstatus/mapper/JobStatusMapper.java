package com.jalderex.jobs.components.compose.common.jobstatus.mapper;

import java.util.List;
import java.util.Set;

/**
 * maxTags is a boxed Integer, so callers may pass null.
 */
public interface JobStatusMapper {

    /** Maps the job statuses to the list of UI models. */
    List toJobStatuses(Set statuses, List context, Integer maxTags, boolean isScalable);
}
